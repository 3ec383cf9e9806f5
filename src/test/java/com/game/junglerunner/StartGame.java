package com.game.junglerunner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.game.push.backend.PushBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the game as Android's launcher does, under Robolectric: `mvn -q test -Dtest=StartGame
 * -Drobolectric.logging=stdout`. The tests launch it the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	/** The secret key that RegisterIdDatabase signs its requests with. */
	static final String PUSH_SECRET_KEY = "YOUR_SECRET_KEY";

	/** The manifest's launcher intent, taken to resumed. */
	static JungleRunner launch() throws ClassNotFoundException {
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return (JungleRunner) Robolectric.buildActivity(activity, launcher).setup().get();
	}

	/** The messages logged under the tag, in order. */
	static List<String> log(final String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	/** What reached the native game, as its stand-in logs it. */
	static List<String> gameLog() {
		return log("cocos2dcpp");
	}

	/** Waits, ten seconds at most, until done holds. */
	static void await(final BooleanSupplier done) throws InterruptedException {
		for (int waited = 0; waited < 100 && !done.getAsBoolean(); waited++)
			Thread.sleep(100);
	}

	/** Waits, ten seconds at most, for the backend to receive a registration. */
	static void awaitRegistration(final PushBackend backend) throws InterruptedException {
		await(() -> !backend.registrations().isEmpty());
	}

	@Test
	public void start() throws Exception {
		final PushBackend backend = new PushBackend(PUSH_SECRET_KEY);
		backend.takeHttpTraffic();
		final JungleRunner game = launch();
		System.out.println(game.getTitle() + (game.isResumed() ? " resumed" : " not resumed"));
		awaitRegistration(backend);
		System.out.println("push backend registrations: " + backend.registrations());
		backend.stop();
	}
}
