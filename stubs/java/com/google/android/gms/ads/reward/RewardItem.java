/*
 * Stand-in for AdMob's reward item (ad services are not rebuilt here).
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
	String getType();

	int getAmount();
}
