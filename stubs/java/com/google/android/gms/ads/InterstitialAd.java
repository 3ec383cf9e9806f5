/*
 * Stand-in for AdMob's InterstitialAd (ad services are not rebuilt here): it loads at once, and
 * show opens a plain dialog standing for the ad; closing that dialog closes the ad.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(final Context context) {
		this.context = context;
	}

	public void setAdUnitId(final String adUnitId) {
	}

	public void setAdListener(final AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final AdRequest request) {
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		new AlertDialog.Builder(context).setMessage("Interstitial ad").setPositiveButton("Close", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(final DialogInterface dialog) {
				listener.onAdClosed();
			}
		}).show();
	}
}
