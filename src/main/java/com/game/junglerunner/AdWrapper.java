/*
 * Wraps two ad SDKs behind static calls: Chartboost for interstitials, more-apps and rewarded
 * videos, and Google Mobile Ads for the banner and a second interstitial. Calls that touch views
 * are posted to the UI thread. A completed rewarded video is handed back to native code on the GL
 * thread, either as a revive through AndroidManager or as a plain reward through a native method.
 * The banner view, its height and the AdMob interstitial live in static fields shared between
 * these posts. Chartboost lifecycle calls from the activity are forwarded unchanged.
 */
package com.game.junglerunner;

import android.util.Log;
import android.widget.Toast;

import com.app.manager.AndroidManager;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.lorvenia.dragon.ninjarush.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdWrapper {
	
	/**
	 * Height in pixels of the loaded banner. It stays 0 until a banner loads and is reset to 0
	 * when the banner is hidden.
	 */
	static private int bannerHeight=0;
	/**
	 * Lets only the first load of each new AdView add it to the layout; later loads on the same
	 * view only update the height.
	 */
	static private boolean showBanner=false;
	native static private void onCompleteRewardedVideo(int reward);
	private static boolean chartboostInitialized = false;
	private static AdView adView=null;
	private static InterstitialAd mInterstitialAd;

	public static void InitChartboost(){
	}

	public static void InitChartboostInternal(){
		// Repeat calls neither restart the SDK nor set the delegate again; the flag is never
		// reset.
		if(chartboostInitialized) return;

		chartboostInitialized = true;
		Chartboost.startWithAppId(JungleRunner.getInstance(),
		JungleRunner.getInstance().getResources().getString(R.string.CHARTBOOST_ID),
		JungleRunner.getInstance().getResources().getString(R.string.CHARTBOODT_SIG));

		Chartboost.onCreate(JungleRunner.getInstance());
		Chartboost.setShouldDisplayLoadingViewForMoreApps(false);
		Chartboost.setDelegate(delegate);
	}
	public static void ShowChartboost(String locationName){
		JungleRunner.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				Chartboost.showInterstitial("Default");
			}
		});

		
	}
	public static void ShowBanner(){
		JungleRunner.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A banner that is already there is removed and destroyed before it is replaced.
				if(adView!=null){
					JungleRunner.getInstance().removeBannerView(adView);
					adView.destroy();
				}
				adView = new AdView(JungleRunner.getInstance());
				adView.setAdUnitId(JungleRunner.getInstance().getResources().getString(R.string.ADMOB_BANNER_ID));
			    adView.setAdSize(AdSize.SMART_BANNER);
			    
			    showBanner=true;
			    adView.setAdListener(new AdListener(){
					public void onAdLoaded(){
						if(showBanner){
							JungleRunner.getInstance().addBannerView(adView);
							showBanner=false;
						}
						// The height is read only after a load, because a smart banner's size
						// depends on the device screen.
						bannerHeight=adView.getAdSize().getHeightInPixels(JungleRunner.getInstance());
					}
					
				});
			    // Every banner request is tagged for child-directed treatment.
			    AdRequest.Builder builder = new AdRequest.Builder().tagForChildDirectedTreatment(true);
			    adView.loadAd(builder.build());
			}
		});
	}
	public static void HideBanner(){
		// Checking here avoids posting work to the UI thread when no banner exists.
		if(adView!=null){
			JungleRunner.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// An earlier HideBanner may have removed it since the check above.
					if(adView==null) return;
					JungleRunner.getInstance().removeBannerView(adView);
					adView.destroy();
					adView=null;
					bannerHeight=0;
				}
			});
			
		}
	}
	
	/**
	 * Returns 0 until the first banner load completes.
	 */
	public static int GetBannerHeight(){
		return bannerHeight;
	}
	public static boolean BannerIsOpened(){
		if(adView!=null){
			// A banner that is created but not yet added on load is not attached to a window, so
			// isShown returns false for it.
			return adView.isShown();
		}
		return false;
	}
	/**
	 * Receives Chartboost events once InitChartboostInternal sets it. A dismissed interstitial
	 * re-caches its own location, and completed rewarded videos are routed below.
	 */
	private static ChartboostDelegate delegate = new ChartboostDelegate() {

		// Called when an interstitial has failed to load
		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			Log.d("AdWrapper","Not loaded interstitial!");
		}

		// Called when the user dismisses the interstitial
		@Override
		public void didDismissInterstitial(String location) {
			// We're caching a new interstitial each time one is dismissed.
			Chartboost.cacheInterstitial(location);
		}

		@Override
		public void didCacheInterstitial(String location) {

		}

		@Override
		public void didCloseInterstitial(String location) {
			
		}
		
		@Override
	    public boolean shouldDisplayRewardedVideo(String location) {

			// Lets a rewarded video display at any location.
			return true;
	    }
		@Override
		public void didCacheRewardedVideo(String location) {
			Log.d("AdWrapper","Cached Rewarded video!");
		}
		@Override
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
			Log.d("AdWrapper","Not loaded!");
		}

		@Override
		public void didCompleteRewardedVideo(String location, final int reward) {
			// The revive flag is consumed once. The reward goes to native code, on the GL thread,
			// as a decimal string, so 5 becomes "5".
			JungleRunner.getInstance().runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if(AndroidManager.isReviving){
						AndroidManager.isReviving=false;
						AndroidManager.reviveUsingVideoReward(""+reward);
					}else{
						ReportCompleteRewardVideo(reward);
					}
				}
			});
			
		}

	};
	
	public static void ShowMoreApps(){
		Chartboost.showMoreApps("Main Menu");
	}
	/**
	 * Shows only an interstitial that was requested and has finished loading; otherwise the call
	 * does nothing, so RequestAdMobInterstitial must have run first.
	 */
	public static void ShowAdMobInterstitial() {
		Log.i("hackyhack", "ShowAdmobInterstitial");
		JungleRunner.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}
    public static void onCreate(Cocos2dxActivity activity) {
        // Configure Chartboost
    	Chartboost.onCreate(activity);
    }

    public static void RequestAdMobInterstitial() {
    	JungleRunner.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A new InterstitialAd is made for each request. Because closing one starts the
				// next request, after the first call a fresh interstitial is always being loaded.
				mInterstitialAd = new InterstitialAd(JungleRunner.getInstance());
				mInterstitialAd.setAdUnitId(JungleRunner.getInstance().getResources().getString(R.string.ADMOB_INTERSTITIAL_ID));

		        // Load the next interstitial as soon as this one is closed
		        mInterstitialAd.setAdListener(new AdListener() {
		            @Override
		            public void onAdClosed() {
		                RequestAdMobInterstitial();
		            }
		        });

		        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		        AdRequest adRequest = adRequestBuilder.build();

		        mInterstitialAd.loadAd(adRequest);
			}
    	});
    }
    
	public static void RequestRewardedVideo(){
		// All rewarded-video calls use the single location "IAP Store", so caching, checking and
		// showing, including for revives, share one cache.
		Chartboost.cacheRewardedVideo("IAP Store");
	}
	public static boolean hasRewardedVideo(){
		return Chartboost.hasRewardedVideo("IAP Store");
	}
    public static void ShowRewardedVideo() {
    	JungleRunner.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.i("hackyhack", "show rewarded video");
				// The cache is checked again on the UI thread just before showing. With nothing
				// cached, a long toast is shown and no video starts.
				if(Chartboost.hasRewardedVideo("IAP Store")){
					Chartboost.showRewardedVideo("IAP Store");
				} else {
					JungleRunner.mActivity.runOnUiThread( new Runnable(){
						public void run() {
							Toast.makeText(JungleRunner.mActivity, "No Reward Video Available!! Please Try Again!!", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
    	});
    }
    
    /**
     * Each lifecycle method passes the same activity straight to the matching Chartboost call.
     */
    public static void onStart(Cocos2dxActivity activity) {
    	
    	 Chartboost.onStart(activity);
    }
    public static void onResume(Cocos2dxActivity activity) {
    	Chartboost.onResume(activity);
    }
    public static void onPause(Cocos2dxActivity activity) {
    	 Chartboost.onPause(activity);
    }
    public static void onStop(Cocos2dxActivity activity) {
    	Chartboost.onStop(activity);
    }
    public static void onDestroy(Cocos2dxActivity activity) {
    	Chartboost.onDestroy(activity);
    }
    
    public static boolean onBackPressed() {
        // If Chartboost is unable to respond to the back button, you can implement
        // custom behavior here.
    	// If a Chartboost view exists, close it and return to the activity. Otherwise, exit the activity.
        return Chartboost.onBackPressed();
    }
    
    /**
     * Reached from the delegate on the GL thread for a completed video that is not a revive.
     */
    public static void ReportCompleteRewardVideo(int reward){
    	onCompleteRewardedVideo(reward);
    }
}
