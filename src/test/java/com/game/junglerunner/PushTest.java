/*
 * Robolectric tests of push registration at launch against a local PushBackend that takes the
 * app's HTTP traffic and records the registrations it receives. Each test resets
 * RegisterApp.hasRegistered so a launch registers again, polls with StartGame's waiting helpers
 * because the results arrive later, and stops the backend in finally even when an assertion fails.
 */
package com.game.junglerunner;

import static com.game.junglerunner.StartGame.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.game.push.backend.PushBackend;
import com.game.push.notification.RegisterApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Test
	public void launchRegistersForPushOnceWithTheBackend() throws Exception {
		final PushBackend backend = new PushBackend(StartGame.PUSH_SECRET_KEY);
		try {
			backend.takeHttpTraffic();
			RegisterApp.hasRegistered = false;
			final JungleRunner game = launch();
			StartGame.awaitRegistration(backend);
			final SharedPreferences stored = game.getSharedPreferences("JungleRunner", Context.MODE_PRIVATE);
			final String regId = stored.getString(JungleRunner.PROPERTY_REG_ID, "");
			// The registration id and app version 1 are kept in the JungleRunner preferences.
			assertEquals(1, stored.getInt("appVersion", 0));
			// Exactly one backend registration carries the stored id, with from set to open_app.
			assertEquals(1, backend.registrations().stream().filter(r -> r.regId().equals(regId) && r.from().equals("open_app")).count());
			// The second registration that onCreate starts finds the first one done.
			assertEquals(1, StartGame.log("hackyhack_gcm_register").stream().filter("****GCM RegisterID has been Registered!"::equals).count());
		} finally {
			backend.stop();
		}
	}

	@Test
	public void registrationThatFailedWithoutANetworkIsMadeAtTheNextLaunch() throws Exception {
		final PushBackend backend = new PushBackend(StartGame.PUSH_SECRET_KEY);
		final ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		final NetworkInfo network = connectivity.getActiveNetworkInfo();
		try {
			backend.takeHttpTraffic();
			RegisterApp.hasRegistered = false;
			// With no active network, the first launch's registration ends in the IOException
			// logged below.
			shadowOf(connectivity).setActiveNetworkInfo(null);
			launch();
			// Both registrations that the launch starts are over.
			final List<String> over = Arrays.asList("RegisterApp - Error IOException", "****GCM RegisterID has been Registered!");
			// Waits until both registrations have logged an ending, so none is still pending when
			// the second launch runs.
			StartGame.await(() -> StartGame.log("hackyhack_gcm_register").stream().filter(over::contains).count() >= 2);

			shadowOf(connectivity).setActiveNetworkInfo(network);
			launch();
			StartGame.awaitRegistration(backend);
			// Only the launch with a network reaches the backend, and it does so once.
			assertEquals(1, backend.registrations().size());
		} finally {
			backend.stop();
		}
	}
}
