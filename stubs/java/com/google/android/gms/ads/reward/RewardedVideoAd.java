/*
 * Stand-in for AdMob's rewarded video (ad services are not rebuilt here): a load fills at once
 * unless the unit id is empty, and show plays it through, rewarding 10 coins.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private RewardedVideoAdListener listener;

	public void setRewardedVideoAdListener(final RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final String adUnitId, final AdRequest request) {
		if (adUnitId == null || adUnitId.isEmpty())
			listener.onRewardedVideoAdFailedToLoad(1);
		else
			listener.onRewardedVideoAdLoaded();
	}

	public void show() {
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewarded(new RewardItem() {
			@Override
			public String getType() {
				return "coins";
			}

			@Override
			public int getAmount() {
				return 10;
			}
		});
		listener.onRewardedVideoAdClosed();
	}
}
