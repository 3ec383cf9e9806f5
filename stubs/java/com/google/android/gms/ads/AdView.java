/*
 * Stand-in for AdMob's banner view (ad services are not rebuilt here): a plain strip that fills at
 * once when loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private AdSize adSize;
	private AdListener listener;

	public AdView(final Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(255, 204, 0));
		setTextColor(Color.BLACK);
	}

	public void setAdUnitId(final String adUnitId) {
	}

	public void setAdSize(final AdSize adSize) {
		this.adSize = adSize;
		setHeight(adSize.getHeightInPixels(getContext()));
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdListener(final AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final AdRequest request) {
		listener.onAdLoaded();
	}

	public void destroy() {
		listener = null;
	}
}
