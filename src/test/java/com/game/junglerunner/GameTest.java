/*
 * Robolectric tests of launching JungleRunner and the platform services it uses: the game view,
 * the daily reminder alarm and its notification, store and URL intents, resource lookup by name,
 * and Facebook sharing through the stub dialog. Each test launches through StartGame.launch and
 * reads results from Robolectric shadows of the alarm, notification, application and dialog
 * services.
 */
package com.game.junglerunner;

import static com.game.junglerunner.StartGame.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.app.manager.AndroidManager;
import com.game.junglerunner.utils.NotificationsManager;
import com.lorvenia.dragon.ninjarush.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Test
	public void launchShowsTheGameViewAndResumes() throws Exception {
		final JungleRunner game = launch();
		final ViewGroup content = game.findViewById(android.R.id.content);
		// The content view's first child is a frame whose first child is the Cocos2dx GL view.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(game.isResumed());
	}

	@Test
	public void dailyReminderIsScheduledAndPostsTheNotification() throws Exception {
		// Read before launch so the trigger can be bounded on both sides: if launch runs from
		// 1,000 to 1,200 ms, the trigger must lie between 86,401,000 and 86,401,200 ms.
		final long launchedAt = SystemClock.elapsedRealtime();
		final JungleRunner game = launch();
		final ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(game.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertTrue(alarm.getTriggerAtMs() >= launchedAt + AlarmManager.INTERVAL_DAY && alarm.getTriggerAtMs() <= SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY);
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

		// Firing the alarm's operation delivers the broadcast to NotificationsManager.onReceive
		// once the main looper runs.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		final ShadowNotificationManager notifications = shadowOf(game.getSystemService(NotificationManager.class));
		final Notification reminder = notifications.getAllNotifications().get(0);
		assertEquals("Jungle Runner", reminder.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Play Jungle Runner NOW! Collect your Daily Gems!", reminder.extras.getString(Notification.EXTRA_TEXT));
		// The notification's tap intent must target JungleRunner.
		assertEquals(JungleRunner.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

		NotificationsManager.clearNotification(game);
		// clearNotification cancels by the shared id, so nothing is left posted.
		assertEquals(0, notifications.size());
	}

	@Test
	public void rateAppOpensTheStoreOrSaysItIsMissing() throws Exception {
		final JungleRunner game = launch();
		AndroidManager.rateApp();
		final Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.lorvenia.dragon.ninjarush", market.getDataString());

		AndroidManager.openUrl("https://games.example/more");
		assertEquals("https://games.example/more", shadowOf(game).getNextStartedActivity().getDataString());

		// With activity checking on, an intent that no activity resolves makes startActivity fail,
		// so this rateApp takes its missing-store path and shows its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AndroidManager.rateApp();
		assertEquals("Không tìm thấy ứng dụng trên Store", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resourcesAreFoundByName() throws Exception {
		final JungleRunner game = launch();
		assertEquals("Jungle Runner", Resources.getString("app_name", game));
		// An unknown name gives null for a string but 0 for a layout.
		assertNull(Resources.getString("no_such_string", game));
		assertEquals(R.drawable.icon, Resources.getDrawable("icon", game));
		assertEquals(0, Resources.getLayout("no_such_layout", game));
	}

	@Test
	public void shareOnFacebookShowsTheFeedDialogThenClearsTheFields() throws Exception {
		launch();
		SharingController.setTitle("New record");
		SharingController.setMessage("I ran 1200 m");
		SharingController.setLink("https://games.example/run");
		SharingController.setPictureLink("https://games.example/run.png");
		SharingController.ShareOnFacebook();
		final AlertDialog shared = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shared.isShowing());
		// The stub dialog prints title, description, link and picture, one per line.
		assertEquals("New record\nI ran 1200 m\nhttps://games.example/run\nhttps://games.example/run.png", shadowOf(shared).getMessage().toString());

		SharingController.ShareOnFacebook();
		// After a share the four fields are expected to be empty strings, not null, which would
		// print as the word null.
		assertEquals("\n\n\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		assertEquals(Environment.getExternalStorageDirectory() + "/ExampleStudio/Temp/temp.png", SharingController.getTempFile());
	}
}
