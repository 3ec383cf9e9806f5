/*
 * Stand-in for AdMob's MobileAds (ad services are not rebuilt here).
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	public static void initialize(final Context context, final String applicationId) {
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(final Context context) {
		return new RewardedVideoAd();
	}
}
