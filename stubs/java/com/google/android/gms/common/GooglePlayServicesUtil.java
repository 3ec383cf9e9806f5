/*
 * Stand-in for Google Play services' availability check: the services stand in as present.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(final Context context) {
		return ConnectionResult.SUCCESS;
	}

	public static boolean isUserRecoverableError(final int errorCode) {
		return false;
	}

	public static Dialog getErrorDialog(final int errorCode, final Activity activity, final int requestCode) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).create();
	}
}
