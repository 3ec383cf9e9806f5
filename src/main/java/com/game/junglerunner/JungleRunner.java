/*
 * Runs the game's Android activity: it loads the native cocos2dcpp library, builds the OpenGL
 * surface, and wires in-app billing, interstitial and banner ads, Play Games leaderboards and
 * achievements, a daily reminder notification and push registration. onCreate sets the static
 * mActivity and bp that the static entry points (purchase, sign-in, leaderboard and achievement
 * calls) depend on, so those must not run before it. Billing results come back through the
 * IBillingHandler callbacks, which forward to AndroidManager. onStart, onStop, onResume and
 * onPause pass events on to AdWrapper after the superclass has run; onDestroy releases billing and
 * AdWrapper before the superclass.
 */
package com.game.junglerunner;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.app.manager.AndroidManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lorvenia.dragon.ninjarush.R;
import com.game.junglerunner.utils.NotificationsManager;
import com.game.push.notification.RegisterApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressWarnings("deprecation")
public class JungleRunner extends BaseGameActivity implements BillingProcessor.IBillingHandler {
	private static final String TAG = "hackyhack_gcm_" + JungleRunner.class.getSimpleName();
	/**
	 * Request code for the Play Services error dialog that checkPlayServices shows.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	GoogleCloudMessaging gcm;
	public static final String EXTRA_MESSAGE = "message";
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	/**
	 * Registration id read from shared preferences in onCreate; it is empty when none is stored or
	 * when it was saved under a different app version.
	 */
	String regid = null;

	/**
	 * Set in onCreate and read by the static entry points and by getInstance, so it stays null
	 * until the first onCreate.
	 */
	public static JungleRunner mActivity = null;
	private RelativeLayout relativeLayout;
	/**
	 * Static so that purchase() can reach it without an instance; it is created in onCreate and
	 * released in onDestroy.
	 */
	private static BillingProcessor bp = null;
	/**
	 * The listener set in onCreate reloads this after each close, so loading of the next ad starts
	 * as soon as one is dismissed.
	 */
	private InterstitialAd mInterstitialAd;
	static {
		// Loaded in the static initializer, so the native game code is present before any instance
		// exists and before the surface view is created.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * API 13 and later read the size directly; older versions read it through reflection.
	 */
	private Point getDisplaySize(final Display display) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			return getDisplaySizeGE13(display);
		}
		return getDisplaySizeLT13(display);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private Point getDisplaySizeGE13(final Display display) {
		Point p = new Point(0, 0);
		display.getSize(p);
		return p;
	}

	/**
	 * Calls the older Display.getWidth and getHeight by name through reflection. Each kind of
	 * reflection failure returns its own negative pair, from (-1, -1) to (-4, -4), instead of
	 * throwing.
	 */
	private Point getDisplaySizeLT13(final Display display) {
		try {
			Method getWidth = Display.class.getMethod("getWidth");
			Method getHeight = Display.class.getMethod("getHeight");
			return new Point(((Integer) getWidth.invoke(display, (Object[]) null)).intValue(), ((Integer) getHeight.invoke(display, (Object[]) null)).intValue());
		} catch (NoSuchMethodException e2) // None of these exceptions should ever
		// occur.
		{
			return new Point(-1, -1);
		} catch (IllegalArgumentException e2) {
			return new Point(-2, -2);
		} catch (IllegalAccessException e2) {
			return new Point(-3, -3);
		} catch (InvocationTargetException e2) {
			return new Point(-4, -4);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Assigned before the rest of startup so that getInstance and the static methods can reach
		// this activity from here on.
		mActivity = this;

		// initialize facebook
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		// The previous default handler is captured before it is replaced. Crashes on threads whose
		// names start with AdWorker are only logged, and every other crash is still passed to that
		// handler, or just logged if there was none.
		final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(final Thread thread, final Throwable ex) {
				if (thread.getName().startsWith("AdWorker")) {
					Log.w("ADMOB", "AdWorker thread thrown an exception.", ex);
				} else if (defaultHandler != null) {
					defaultHandler.uncaughtException(thread, ex);
				} else {
					Log.w("JungleRunner", "No default uncaught exception handler.", ex);
				}
			}
		});

		super.onCreate(savedInstanceState);

		// Logs the Base64 of the SHA-1 digest of each signing certificate; any failure is
		// swallowed so that startup continues.
		try {
			final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			for (final Signature signature : info.signatures) {
				final MessageDigest digest = MessageDigest.getInstance("SHA");
				digest.update(signature.toByteArray());
				Log.d("KeyHash: ", Base64.encodeToString(digest.digest(), Base64.DEFAULT));
			}
		} catch (final Exception e) {
		}

		final String base64EncodedPublicKey = getString(R.string.base64);

		// Passing this activity as the handler routes purchase results to onProductPurchased and
		// onBillingError below.
		bp = new BillingProcessor(this, base64EncodedPublicKey, this);

		AdWrapper.InitChartboostInternal();

		NotificationsManager.clearNotification(this);

		// 86400 is 24 × 60 × 60, the number of seconds in one day, and it is passed as both timing
		// arguments.
		final int ONE_DAY = 86400;
		NotificationsManager.scheduleRepeatingNotification(this, "Play " + getString(R.string.app_name) + " NOW! Collect your Daily Gems!", "Jungle Runner", ONE_DAY, ONE_DAY);

		// Create the InterstitialAd and set the adUnitId (defined in values/strings.xml).
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));

		// Create an AdListener and set it to the InterstitialAd.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// start loading a new interstitial as soon as you initialize
		requestNewInterstitial();

		// for GCM
		if (checkPlayServices()) {
			Log.i(TAG, "checkPlayServices = true");

			gcm = GoogleCloudMessaging.getInstance(mActivity);
			// Empty when nothing is stored or when the app version changed since the id was saved;
			// see getRegistrationId.
			regid = getRegistrationId(getApplicationContext());
			new RegisterApp(getApplicationContext(), gcm, JungleRunner.getAppVersion(getApplicationContext()), "open_app").execute();
			if (regid.isEmpty()) {
				Log.i(TAG, "regid is empty!");
				new RegisterApp(getApplicationContext(), gcm, JungleRunner.getAppVersion(getApplicationContext()), "open_app").execute();
			}
		}
	}

	/**
	 * Posts to the UI thread. If no ad has finished loading yet, nothing is shown and the show is
	 * not retried.
	 */
	public void admobInterstitialNew() {
		Log.i(TAG, "show NEW ADMOB INTERSTITIAL");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mInterstitialAd.isLoaded())
					mInterstitialAd.show();
			}
		});

	}

	// Invoke loadAd() to initiate a new ad request.
	// usually at the start of the activity
	// or right after the current interstitial is dismissed
	// to begin loading the next interstitial.
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Framelayout for admob
	 */
	public void addBannerView(final AdView adView) {
		// The ad view gets the full display width and its own height, pinned to the top of a new
		// RelativeLayout that is then added to mFrameLayout.
		final int width = getDisplaySize(getWindowManager().getDefaultDisplay()).x;
		// A new container is created on each call, so removeBannerView removes only the one added
		// most recently.
		relativeLayout = new RelativeLayout(this);
		final RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		if (relativeLayout != null) {
			relativeLayout.addView(adView, relativeParams);
		}
		mFrameLayout.addView(relativeLayout);

	}

	public void removeBannerView(final AdView adView) {
		mFrameLayout.removeView(relativeLayout);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// JungleRunner should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public static JungleRunner getInstance() {
		return mActivity;
	}

	@Override
	public void onStart() {
		super.onStart();

		AdWrapper.onStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		AdWrapper.onStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		AdWrapper.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		AdWrapper.onPause(this);
	}

	@Override
	public void onDestroy() {
		bp.release();

		AdWrapper.onDestroy(this);

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// AdWrapper returns true when it has consumed the back press; only otherwise does the
		// activity handle it.
		if (!AdWrapper.onBackPressed()) {
			super.onBackPressed();
		}
	}

	/**
	 * Both buttons open the rating flow through AndroidManager.rateApp.
	 */
	private void showReviewDialog() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("Do you like playing " + getString(R.string.app_name) + "? Please give us 5 stars to keep playing this game for FREE!\n\nIf you haven't played the game, please try the game first and give us 5 stars if you like it to keep it FREE. Thank you!");
		dialog.setPositiveButton("Rate 5 Stars", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int arg) {
				AndroidManager.rateApp();
			}
		});
		dialog.setNegativeButton("Let me play the game first!", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int arg) {
				AndroidManager.rateApp();
			}
		});
		dialog.show();
	}

	/**
	 * Unlike showReviewDialog, the negative button here only cancels the dialog.
	 */
	private void showReviewDialogSumeet() {

		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setMessage("Kindly rate our game..  Your feedback is important!");
		dialog.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int arg) {
				AndroidManager.rateApp();
			}
		});

		dialog.setNegativeButton("Not Now!", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int arg) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The billing library gets the result first, and only results it does not claim reach the
		// superclass.
		if (!bp.handleActivityResult(requestCode, resultCode, data)) {
			Log.e("hackyhack " + getString(R.string.app_name), "activityResult - called");
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Needs onCreate to have run, since both bp and mActivity are set there; the outcome arrives
	 * later through onProductPurchased or onBillingError.
	 */
	public static void purchase(final String productId) {
		bp.purchase(mActivity, productId);
	}

	@Override
	public void onProductPurchased(final String productId, final TransactionDetails details) {
		Log.e("hackyhack " + getString(R.string.app_name), "onProductPurchased - productId = " + productId);
		// Consuming the purchase right away lets the same product be bought again, and then
		// AndroidManager is told that the purchase completed.
		bp.consumePurchase(productId);

		AndroidManager.onComplete(productId);
	}

	@Override
	public void onPurchaseHistoryRestored() {

	}

	@Override
	public void onBillingError(final int errorCode, final Throwable error) {
		// The toast is posted to the UI thread, while AndroidManager.onCancel runs directly on the
		// calling thread.
		JungleRunner.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(JungleRunner.mActivity, "Purchase Failed! - onBillingError: " + Integer.toString(errorCode), Toast.LENGTH_SHORT).show();
			}
		});

		AndroidManager.onCancel();
	}

	@Override
	public void onBillingInitialized() {
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

	/**
	 * Posts the user-initiated sign-in to the UI thread, so it can be called from any thread.
	 */
	public static void gameServicesSignIn() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity.beginUserInitiatedSignIn();
			}
		});
	}

	// leaderboard
	public static void updateTopScoreLeaderboard(final int score, final String leaderboardId) {
		Log.i("hackyhack", "score: " + score + "| leaderboard: " + leaderboardId);
		// Scores are submitted only while the API client is connected; otherwise the call only
		// logs, and the score is not kept.
		if (mActivity.getApiClient().isConnected()) {
			Log.i("hackyhack", "score is submitted");
			Games.Leaderboards.submitScore(mActivity.getApiClient(), leaderboardId, score);
		}
	}

	// achievement unlocked
	public static void achievementUnlocked(final String acID) {
		// Unlocks happen only while connected, and an unlock requested while offline is not kept.
		if (mActivity.getApiClient().isConnected()) {
			Log.i("hackyhack", "Achievement Unlocked: " + acID);
			Games.Achievements.unlock(mActivity.getApiClient(), acID);
		}
	}

	public static void updateAchievement(final String id, final int percentage) {
		// If not connected, the progress is dropped, not queued.
		if (mActivity.getApiClient().isConnected()) {
			Games.Achievements.increment(mActivity.getApiClient(), id, percentage);
		}
	}

	// show leaderboards
	public static void showLeaderboards() {
		// When not connected, this starts sign-in instead, and the screen is not opened
		// afterwards. When connected, it opens the leaderboard screen and then the achievements
		// screen, both with request code 5001.
		if (!mActivity.getApiClient().isConnected()) {
			gameServicesSignIn();
		} else {

			mActivity.runOnUiThread(new Runnable() {
				// Resolved when the Runnable is built, on the caller's thread, before the Runnable
				// is posted.
				private String leaderboardId = mActivity.getString(R.string.leaderboard_all_time_leaderboard);

				@Override
				public void run() {
					mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mActivity.getApiClient(), leaderboardId), 5001);

					mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(mActivity.getApiClient()), 5001);
				}
			});
		}
	}

	// show achievements
	public static void showAchievements() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// If not connected, nothing opens.
				if (mActivity.getApiClient().isConnected()) {
					mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(mActivity.getApiClient()), 5001);
				}
			}
		});
	}

	// GCM Utils
	/**
	 * Check the device to make sure it has the Google Play Services APK. If it
	 * doesn't, display a dialog that allows users to download the APK from the
	 * Google Play Store or enable it in the device's system settings.
	 */
	private boolean checkPlayServices() {
		final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		// Any result other than SUCCESS returns false, and a recoverable one shows the resolution
		// dialog first, so true means the services are usable now.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				return false;
			}
			return false;
		}
		return true;
	}

	private String getRegistrationId(final Context context) {
		final SharedPreferences prefs = getGCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		Log.i(TAG, "reg id: " + registrationId);
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		final int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		final int currentVersion = getAppVersion(getApplicationContext());

		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}

	/**
	 * The preferences file is named after the class's simple name, JungleRunner.
	 */
	private SharedPreferences getGCMPreferences(final Context context) {
		// The registration ID is persisted in shared preferences.
		return getSharedPreferences(JungleRunner.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	/**
	 * Returns versionCode; a missing package becomes an unchecked RuntimeException, so callers
	 * need no try block.
	 */
	private static int getAppVersion(final Context context) {

		try {
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (final PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
}
