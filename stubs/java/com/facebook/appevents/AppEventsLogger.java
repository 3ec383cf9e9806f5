/*
 * Stand-in for Facebook's app events logger (a social service, not rebuilt here).
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
	public static void activateApp(final Context context) {
	}
}
