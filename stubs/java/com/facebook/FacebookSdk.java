/*
 * Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt here).
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	public static void sdkInitialize(final Context context) {
	}
}
