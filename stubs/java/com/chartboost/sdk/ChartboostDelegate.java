/*
 * Stand-in for Chartboost's delegate (ad services are not rebuilt here).
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
	public void didCacheInterstitial(final String location) {
	}

	public void didFailToLoadInterstitial(final String location, final CBError.CBImpressionError error) {
	}

	public void didDismissInterstitial(final String location) {
	}

	public void didCloseInterstitial(final String location) {
	}

	public boolean shouldDisplayRewardedVideo(final String location) {
		return true;
	}

	public void didCacheRewardedVideo(final String location) {
	}

	public void didFailToLoadRewardedVideo(final String location, final CBError.CBImpressionError error) {
	}

	public void didCompleteRewardedVideo(final String location, final int reward) {
	}
}
