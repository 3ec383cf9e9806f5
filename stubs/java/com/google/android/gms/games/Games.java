/*
 * Stand-in for Google Play Games (a service, not rebuilt here): it keeps in memory the best score
 * of each leaderboard and the achievements unlocked or their steps, and its screens' intents carry
 * them, so that what opens shows what was sent. Like the service, it refuses a client that is not
 * connected.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public final class Games {
	private static void checkConnected(final GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	public static final class Leaderboards {
		private static final Bundle bestScores = new Bundle();

		public static void submitScore(final GoogleApiClient client, final String leaderboardId, final long score) {
			checkConnected(client);
			bestScores.putLong(leaderboardId, Math.max(score, bestScores.getLong(leaderboardId, Long.MIN_VALUE)));
		}

		public static Intent getLeaderboardIntent(final GoogleApiClient client, final String leaderboardId) {
			checkConnected(client);
			return new Intent(Games.class.getName() + ".LEADERBOARD").putExtra("leaderboard", leaderboardId).putExtra("score", bestScores.getLong(leaderboardId));
		}
	}

	public static final class Achievements {
		private static final ArrayList<String> unlocked = new ArrayList<String>();
		private static final Bundle steps = new Bundle();

		public static void unlock(final GoogleApiClient client, final String id) {
			checkConnected(client);
			if (!unlocked.contains(id))
				unlocked.add(id);
		}

		public static void increment(final GoogleApiClient client, final String id, final int numSteps) {
			checkConnected(client);
			steps.putInt(id, steps.getInt(id) + numSteps);
		}

		public static Intent getAchievementsIntent(final GoogleApiClient client) {
			checkConnected(client);
			return new Intent(Games.class.getName() + ".ACHIEVEMENTS").putStringArrayListExtra("unlocked", new ArrayList<String>(unlocked)).putExtra("steps", new Bundle(steps));
		}
	}
}
