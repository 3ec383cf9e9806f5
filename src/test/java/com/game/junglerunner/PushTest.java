package com.game.junglerunner;

import static com.game.junglerunner.StartGame.launch;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.push.backend.PushBackend;
import com.game.push.notification.RegisterApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
			assertEquals(1, stored.getInt("appVersion", 0));
			assertEquals(1, backend.registrations().stream().filter(r -> r.regId().equals(regId) && r.from().equals("open_app")).count());
			// The second registration that onCreate starts finds the first one done.
			assertEquals(1, StartGame.log("hackyhack_gcm_register").stream().filter("****GCM RegisterID has been Registered!"::equals).count());
		} finally {
			backend.stop();
		}
	}
}
