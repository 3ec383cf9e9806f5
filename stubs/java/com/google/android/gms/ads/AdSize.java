/*
 * Stand-in for AdMob's AdSize (ad services are not rebuilt here): a banner 50 dp high.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	public int getHeightInPixels(final Context context) {
		return Math.round(50 * context.getResources().getDisplayMetrics().density);
	}
}
