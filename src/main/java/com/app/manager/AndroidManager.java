/*
 * Static bridge between the native game code and Android. Native methods carry purchase results
 * and revive choices back into the engine. The static Java methods are called from outside to show
 * the revive dialog, start purchases, rate the app, open URLs and pass game-service calls on to
 * JungleRunner. Dialog work is posted to the UI thread, and a native call made from a dialog
 * button is posted to the GL thread. The isReviving flag is shared with AdWrapper, which reads and
 * clears it when a rewarded video completes.
 */
package com.app.manager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.lorvenia.dragon.ninjarush.R;
import com.game.junglerunner.AdWrapper;
import com.game.junglerunner.JungleRunner;

public class AndroidManager {
	/**
	 * Native purchase-result callbacks; onComplete and onCancel below forward to them with the
	 * same arguments.
	 */
	public static native void jniOnCancel();
	public static native void jniOnComplete(String item_id);

	//Revive
	public static native void reviveUsingVideoReward(String rewardType);
	public static native void reviveUsingGems();
	/**
	 * Set when the player picks the free revive and a video is cached. The Chartboost delegate in
	 * AdWrapper reads it to send a completed video to reviveUsingVideoReward instead of the normal
	 * reward path. It is cleared only when a video completes.
	 */
	public static boolean isReviving=false;
	public static boolean hasCompletedVideo=false;
	
	/**
	 * The dialog is built and shown on the UI thread, whichever thread calls this. The free option
	 * starts a video only if one is cached. The gems option cancels the dialog and posts
	 * reviveUsingGems to the GL thread, so that native code runs there and not on the UI thread.
	 */
	public static void askReviveDialog(){
		JungleRunner.mActivity.runOnUiThread( new Runnable() {
			public void run() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(JungleRunner.mActivity);
				dialog.setMessage("Want to revive for Free? Watch Video!")
				.setPositiveButton("Revive Free", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Must be set before the video starts, or the completion callback treats
						// it as an ordinary reward; with no video to show it stays clear.
						isReviving=AdWrapper.hasRewardedVideo();
						AdWrapper.ShowRewardedVideo();
					}
				});
				dialog.setNegativeButton("Revive With 16 Gems", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						JungleRunner.mActivity.runOnGLThread( new Runnable() {
							public void run() {
								reviveUsingGems();
							}
						});
					}
				});
				dialog.show();
			}
		});
	}
	
	
	// Handle back from menu
	public static void handleQuitFromMenu(){
		// Ends the whole process at once rather than finishing the activity.
		System.exit(0);
	}
	
	// Rate app
	public static void rateApp(){
		// The store link is built from the app's own package name.
		Uri uri = Uri.parse("market://details?id=" + JungleRunner.mActivity.getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// The new-task flag is needed because the intent is started from the application context,
		// not from an activity.
		goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			JungleRunner.mActivity.getApplicationContext().startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(JungleRunner.mActivity.getApplicationContext(),
								"Không tìm thấy ứng dụng trên Store", Toast.LENGTH_SHORT).show();
						}
	}
	public static void buyProduct(int productNumber) {
		Log.v("hackyhack", "Buy Product" + productNumber);
		// Numbers 1 to 4 map to the gem product ids and 5 to 8 to the gold product ids, each read
		// from a string resource. For example, 6 purchases the id held in gold3usd. Any other
		// number does nothing.
		switch (productNumber) {
		case 1:
			JungleRunner.purchase(JungleRunner.mActivity.getString(R.string.gems4usd));
			break;
		case 2:
			JungleRunner.purchase(JungleRunner.mActivity.getString(R.string.gems3usd));
			break;
		case 3:
			JungleRunner.purchase(JungleRunner.mActivity.getString(R.string.gems2usd));
			break;
		case 4:
			JungleRunner.purchase(JungleRunner.mActivity.getString(R.string.gems1usd));
			break;
		case 5:
			JungleRunner.purchase(JungleRunner.mActivity.getString(R.string.gold4usd));
			break;
		case 6:
			JungleRunner.purchase(JungleRunner.mActivity.getString(R.string.gold3usd));
			break;
		case 7:
			JungleRunner.purchase(JungleRunner.mActivity.getString(R.string.gold2usd));
			break;
		case 8:
			JungleRunner.purchase(JungleRunner.mActivity.getString(R.string.gold1usd));
			break;

		default:
			break;
		}
	}
	

	public static void onComplete(String item_id) {
		jniOnComplete(item_id);
		
	}
	public static void onCancel() {
		jniOnCancel();
	}


    public static void gameServicesSignIn() {
    	JungleRunner.gameServicesSignIn();

    }

    /**
     * The argument order is swapped here because JungleRunner takes the score first.
     */
    public static void updateTopScoreLeaderboard(String leaderboardId, int score){
    	JungleRunner.updateTopScoreLeaderboard(score, leaderboardId);
    }

    public static void showLeaderboards(){
       JungleRunner.showLeaderboards();
    }

    public static void submitAchievement(String itemID) {
    	 Log.v("hackyhack", "Submit Achievement" + itemID);
    	JungleRunner.achievementUnlocked(itemID);
    }

    /**
     * Opens the URL with whatever app handles ACTION_VIEW for it. Unlike rateApp, an
     * ActivityNotFoundException is not caught here and reaches the caller.
     */
    public static void openUrl(String openURL) {
	 	Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(openURL));
		JungleRunner.mActivity.startActivity(i);
	 }
}
