/*
 * Robolectric tests of in-app purchases against the stub BillingProcessor, which refuses every
 * purchase, and of Play Games scores and achievements. Results are read from the billing log, the
 * toasts, the native game's log and the intents the activity starts. For Play Games, what is sent
 * before the client connects is expected to be lost.
 */
package com.game.junglerunner;

import static com.game.junglerunner.StartGame.gameLog;
import static com.game.junglerunner.StartGame.launch;
import static com.game.junglerunner.StartGame.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.app.manager.AndroidManager;
import com.lorvenia.dragon.ninjarush.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	@Test
	public void unpaidPurchasesFailAndCancelWhileAPaidOneCompletes() throws Exception {
		final JungleRunner game = launch();
		AndroidManager.buyProduct(1);
		AndroidManager.buyProduct(8);
		// Products 1 and 8 map to gems4usd and gold1usd, while 9 starts no purchase and shows no
		// toast, since only two of each are logged and counted.
		AndroidManager.buyProduct(9);
		assertEquals(Arrays.asList("purchase " + game.getString(R.string.gems4usd), "purchase " + game.getString(R.string.gold1usd)), log("BillingProcessor"));
		// The stub refuses with code 1, which the toast shows.
		assertEquals("Purchase Failed! - onBillingError: 1", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(Arrays.asList("jniOnCancel", "jniOnCancel"), gameLog());

		// Paid, as only a test may set it: the store's handler is told of the purchase.
		game.onProductPurchased(game.getString(R.string.gems4usd), new TransactionDetails());
		// Index 2 is the entry after the two cancels.
		assertEquals("jniOnComplete gems_pack_4", gameLog().get(2));
	}

	@Test
	public void playGamesTakesScoresAndAchievementsOnlyWhenSignedIn() throws Exception {
		final JungleRunner game = launch();
		final String leaderboard = game.getString(R.string.leaderboard_all_time_leaderboard);
		AndroidManager.updateTopScoreLeaderboard(leaderboard, 900);
		AndroidManager.submitAchievement("first_run");
		JungleRunner.updateAchievement("runner", 1);
		JungleRunner.showAchievements();
		AndroidManager.showLeaderboards();
		// None of the first calls starts a screen, yet the client ends up connected.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(game.getApiClient().isConnected());

		AndroidManager.updateTopScoreLeaderboard(leaderboard, 300);
		AndroidManager.submitAchievement("jungle_king");
		JungleRunner.updateAchievement("runner", 2);
		JungleRunner.updateAchievement("runner", 3);
		AndroidManager.showLeaderboards();
		// The latest screen comes first: achievements opened over the leaderboard.
		final Intent achievementsScreen = shadowOf(game).getNextStartedActivity();
		assertEquals(Arrays.asList("jungle_king"), achievementsScreen.getStringArrayListExtra("unlocked"));
		// Only steps sent after connecting count: 2 + 3 gives 5, and the earlier 1 is left out, as
		// is first_run.
		assertEquals(5, achievementsScreen.getBundleExtra("steps").getInt("runner"));
		final Intent leaderboardScreen = shadowOf(game).getNextStartedActivity();
		assertEquals(leaderboard, leaderboardScreen.getStringExtra("leaderboard"));
		// The score is the 300 sent after connecting, not the earlier 900.
		assertEquals(300, leaderboardScreen.getLongExtra("score", 0));

		JungleRunner.showAchievements();
		// Unlocked achievements are still listed when the screen opens again.
		assertEquals(Arrays.asList("jungle_king"), shadowOf(game).getNextStartedActivity().getStringArrayListExtra("unlocked"));
	}
}
