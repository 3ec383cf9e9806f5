/*
 * Stand-in for the in-app billing library (billing is a service, not rebuilt here). The store
 * answers unpaid: every purchase ends in onBillingError with the code for a purchase that the user
 * did not complete, and nothing is consumed.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BillingProcessor {
	public interface IBillingHandler {
		void onProductPurchased(String productId, TransactionDetails details);

		void onPurchaseHistoryRestored();

		void onBillingError(int errorCode, Throwable error);

		void onBillingInitialized();
	}

	private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	private IBillingHandler handler;

	public BillingProcessor(final Context context, final String licenseKey, final IBillingHandler handler) {
		this.handler = handler;
	}

	public boolean purchase(final Activity activity, final String productId) {
		Log.i("BillingProcessor", "purchase " + productId);
		handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
		return false;
	}

	public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		return false;
	}

	public boolean consumePurchase(final String productId) {
		return false;
	}

	public void release() {
		handler = null;
	}
}
