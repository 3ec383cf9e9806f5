/*
 * Stand-in for the Chartboost SDK (ad services are not rebuilt here). An interstitial or the more
 * apps page stays open until onBackPressed closes it; a cached rewarded video plays through at once
 * and rewards 5.
 */
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static final int REWARD = 5;
	private static ChartboostDelegate delegate;
	private static final Set<String> cachedRewardedVideos = new HashSet<String>();
	private static String openInterstitial;
	private static boolean moreAppsOpen;

	/**
	 * Does nothing here, unlike Chartboost, which starts its SDK for the app id and signature.
	 */
	public static void startWithAppId(final Activity activity, final String appId, final String appSignature) {
	}

	public static void onCreate(final Activity activity) {
	}

	public static void onStart(final Activity activity) {
	}

	public static void onResume(final Activity activity) {
	}

	public static void onPause(final Activity activity) {
	}

	public static void onStop(final Activity activity) {
	}

	public static void onDestroy(final Activity activity) {
	}

	public static void setShouldDisplayLoadingViewForMoreApps(final boolean shouldDisplay) {
	}

	public static void setDelegate(final ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void cacheInterstitial(final String location) {
		delegate.didCacheInterstitial(location);
	}

	public static void showInterstitial(final String location) {
		openInterstitial = location;
	}

	public static void showMoreApps(final String location) {
		moreAppsOpen = true;
	}

	public static boolean onBackPressed() {
		if (openInterstitial != null) {
			final String location = openInterstitial;
			openInterstitial = null;
			delegate.didDismissInterstitial(location);
			delegate.didCloseInterstitial(location);
			return true;
		}
		if (moreAppsOpen) {
			moreAppsOpen = false;
			return true;
		}
		return false;
	}

	/**
	 * Caches and calls back at once, whereas Chartboost fetches the video over the network and
	 * reports later.
	 */
	public static void cacheRewardedVideo(final String location) {
		cachedRewardedVideos.add(location);
		delegate.didCacheRewardedVideo(location);
	}

	public static boolean hasRewardedVideo(final String location) {
		return cachedRewardedVideos.contains(location);
	}

	public static void showRewardedVideo(final String location) {
		if (cachedRewardedVideos.contains(location) && delegate.shouldDisplayRewardedVideo(location)) {
			cachedRewardedVideos.remove(location);
			delegate.didCompleteRewardedVideo(location, REWARD);
		} else {
			delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
		}
	}
}
