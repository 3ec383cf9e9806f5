/*
 * Looks up resource ids by name at run time in the application's own package, and for strings also
 * returns the text. Each method asks the package manager for the app's Resources, then calls
 * getIdentifier with a fixed type: string, layout, xml or drawable. None of the methods throws: if
 * the Resources cannot be obtained, or getIdentifier finds nothing and returns 0, getString
 * returns null and the others return 0.
 */
package com.game.junglerunner;

import android.content.Context;

public class Resources {

	public static String getString(final String name, final Context context) {
		android.content.res.Resources res = null;
		String packageName = null;

		try {
			packageName = context.getApplicationContext().getPackageName();
			// Any exception here leaves res null, which the checks below turn into null or 0.
			res = context.getApplicationContext().getPackageManager().getResourcesForApplication(packageName);
		} catch (final Exception e) {
		}

		String stringValue = null;

		if (res != null) {
			final int identifier = res.getIdentifier(name, "string", packageName);
			if (identifier != 0)
				stringValue = res.getString(identifier);
		}

		return stringValue;
	}

	public static int getLayout(final String name, final Context context) {
		android.content.res.Resources res = null;
		String packageName = null;

		try {
			packageName = context.getApplicationContext().getPackageName();
			res = context.getApplicationContext().getPackageManager().getResourcesForApplication(packageName);
		} catch (final Exception e) {
		}

		return (res == null) ? 0 : res.getIdentifier(name, "layout", packageName);
	}

	public static int getXML(final String name, final Context context) {
		android.content.res.Resources res = null;
		String packageName = null;

		try {
			packageName = context.getApplicationContext().getPackageName();
			res = context.getApplicationContext().getPackageManager().getResourcesForApplication(packageName);
		} catch (final Exception e) {
		}

		return (res == null) ? 0 : res.getIdentifier(name, "xml", packageName);
	}

	public static int getDrawable(final String name, final Context context) {
		android.content.res.Resources res = null;
		String packageName = null;

		try {
			packageName = context.getApplicationContext().getPackageName();
			res = context.getApplicationContext().getPackageManager().getResourcesForApplication(packageName);
		} catch (final Exception e) {
		}

		return (res == null) ? 0 : res.getIdentifier(name, "drawable", packageName);
	}
}
