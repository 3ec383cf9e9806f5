/*
 * Stand-in for Chartboost's error codes (ad services are not rebuilt here).
 */
package com.chartboost.sdk.Model;

public final class CBError {
	public enum CBImpressionError {
		NO_AD_FOUND
	}
}
