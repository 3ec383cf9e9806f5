/*
 * Robolectric tests that drive the ad calls the native game makes through AdWrapper and
 * AdMobWrapper against the stub ad SDKs. They check what reached the game through gameLog, the
 * toasts and dialogs shown, and the activity's views. Each test begins with launch(), and work
 * posted to the main thread is seen only after ShadowLooper.idleMainLooper().
 */
package com.game.junglerunner;

import static com.game.junglerunner.StartGame.gameLog;
import static com.game.junglerunner.StartGame.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;

import com.app.manager.AndroidManager;
import com.belvelia.tools.AdMobWrapper;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Opens the revive dialog, clicks the given button and runs the main looper, so whatever the
	 * click posts to the UI thread has happened before the caller checks.
	 */
	private static void answerReviveDialog(final int button) {
		AndroidManager.askReviveDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void reviveWithAVideoOrWithGems() throws Exception {
		launch();
		answerReviveDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("No Reward Video Available!! Please Try Again!!", ShadowToast.getTextOfLatestToast());
		// The revive that found no video leaves the store's next video its own reward.
		AdWrapper.RequestRewardedVideo();
		AdWrapper.ShowRewardedVideo();

		// With a video cached, the positive answer revives by video and gets the 5 the Chartboost
		// stub pays, while the negative answer revives with gems; the log then reads the earlier
		// plain reward, then these two in order.
		AdWrapper.RequestRewardedVideo();
		answerReviveDialog(AlertDialog.BUTTON_POSITIVE);
		answerReviveDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("onCompleteRewardedVideo 5", "reviveUsingVideoReward 5", "reviveUsingGems"), gameLog());
	}

	@Test
	public void chartboostRewardsVideosAndTakesBackPresses() throws Exception {
		final JungleRunner game = launch();
		// Starts outside a revive, so the video below is expected to log only
		// onCompleteRewardedVideo.
		AndroidManager.isReviving = false;
		AdWrapper.RequestRewardedVideo();
		assertTrue(AdWrapper.hasRewardedVideo());
		AdWrapper.ShowRewardedVideo();
		assertEquals(Arrays.asList("onCompleteRewardedVideo 5"), gameLog());
		// The Chartboost stub drops a video once it has played, so another must be requested
		// before one is available again.
		assertFalse(AdWrapper.hasRewardedVideo());

		AdWrapper.ShowMoreApps();
		// Back presses close the more-apps page, then the interstitial; only the third, with
		// nothing open, reaches the activity and finishes it.
		game.onBackPressed();
		AdWrapper.ShowChartboost("Game Over");
		game.onBackPressed();
		assertFalse(game.isFinishing());
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void bannerShowsAtTheTopAndHides() throws Exception {
		final JungleRunner game = launch();
		// The game's frame is the content view's first child; the banner is expected inside the
		// container added as the frame's second child.
		final ViewGroup gameFrame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		AdWrapper.ShowBanner();
		assertTrue(((ViewGroup) gameFrame.getChildAt(1)).getChildAt(0) instanceof AdView);
		assertTrue(AdWrapper.BannerIsOpened());
		assertTrue(AdWrapper.GetBannerHeight() > 0);

		// The game hides it from its own thread, twice before the UI thread runs the first.
		final Thread gameThread = new Thread(() -> {
			AdWrapper.HideBanner();
			AdWrapper.HideBanner();
		});
		gameThread.start();
		gameThread.join();
		// The two hides posted from the other thread run here, and afterwards only the game view
		// remains and the height reads 0.
		ShadowLooper.idleMainLooper();
		assertEquals(1, gameFrame.getChildCount());
		assertFalse(AdWrapper.BannerIsOpened());
		assertEquals(0, AdWrapper.GetBannerHeight());
	}

	@Test
	public void interstitialsShowOnlyWhenLoadedAndReloadWhenClosed() throws Exception {
		final JungleRunner game = launch();
		AdWrapper.RequestAdMobInterstitial();
		AdWrapper.ShowAdMobInterstitial();
		final Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		// The stub clears its loaded flag on show, so a second show with no reload opens nothing
		// new.
		AdWrapper.ShowAdMobInterstitial();
		assertSame(first, ShadowDialog.getLatestDialog());

		first.dismiss();
		// Dismissing the dialog calls onAdClosed; the next show opening a new dialog shows that a
		// new ad was loaded after the close.
		ShadowLooper.idleMainLooper();
		AdWrapper.ShowAdMobInterstitial();
		final Dialog second = ShadowDialog.getLatestDialog();
		assertNotSame(first, second);

		// The game's own interstitial call follows the same rule: a fresh dialog only after the
		// previous one is closed.
		game.admobInterstitialNew();
		final Dialog own = ShadowDialog.getLatestDialog();
		assertNotSame(second, own);
		own.dismiss();
		ShadowLooper.idleMainLooper();
		game.admobInterstitialNew();
		assertNotSame(own, ShadowDialog.getLatestDialog());
	}

	@Test
	public void admobRewardedVideoPlaysThroughOrFailsToLoad() throws Exception {
		launch();
		AdMobWrapper.Initialize("game-id", "rewarded-unit");
		assertTrue(AdMobWrapper.isReady());
		AdMobWrapper.show();
		// The closed video is followed by the next one.
		assertTrue(AdMobWrapper.isReady());
		// An empty unit id makes the load fail, which is the last entry in the log.
		AdMobWrapper.Initialize("game-id", "");
		assertEquals(Arrays.asList("onVideoReady ", "onVideoStarted", "onVideoWatched coins 10", "onVideoEnded", "onVideoReady ", "onVideoFailedToLoad"), gameLog());
	}
}
