/*
 * Schedules a repeating alarm whose intent carries a title and a message as extras and comes back
 * to this receiver. onReceive turns those extras into one notification whose tap opens
 * JungleRunner, and clearNotification removes it. Both sides share only the notification id and
 * the extra keys, so a newly posted reminder replaces the one already shown instead of adding a
 * second.
 */
package com.game.junglerunner.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.game.junglerunner.JungleRunner;
import com.lorvenia.dragon.ninjarush.R;

/**
 * The daily reminder: a repeating alarm brings the title and message back to this receiver, which
 * posts them as a notification that opens the game.
 */
@SuppressWarnings("deprecation")
public class NotificationsManager extends BroadcastReceiver {
	/**
	 * One id for every reminder, so notify overwrites the earlier reminder and clearNotification
	 * cancels whichever is showing.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_MESSAGE = "message";

	public static void clearNotification(final Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
	}

	/**
	 * The first reminder comes after delaySeconds, then one every intervalSeconds; a new schedule
	 * replaces the previous one.
	 */
	public static void scheduleRepeatingNotification(final Context context, final String message, final String title, final int delaySeconds, final int intervalSeconds) {
		final Intent intent = new Intent(context, NotificationsManager.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_MESSAGE, message);
		// Request code 0 and an intent that compares equal on each call give the same
		// PendingIntent, with FLAG_UPDATE_CURRENT putting in the new extras, and setRepeating with
		// it replaces any alarm already set with that operation; seconds become milliseconds in
		// long arithmetic, e.g. 86400 gives 86,400,000 ms.
		final PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delaySeconds * 1000L, intervalSeconds * 1000L, operation);
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The reminder's tap starts JungleRunner, and setAutoCancel below removes the notification
		// on that tap.
		final PendingIntent openGame = PendingIntent.getActivity(context, 0, new Intent(context, JungleRunner.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// A missing extra leaves the title or text null.
		final Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon).setContentTitle(intent.getStringExtra(EXTRA_TITLE)).setContentText(intent.getStringExtra(EXTRA_MESSAGE)).setContentIntent(openGame).setAutoCancel(true).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
	}
}
