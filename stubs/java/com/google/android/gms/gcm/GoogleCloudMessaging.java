/*
 * Stand-in for Google Cloud Messaging (the messaging service is not rebuilt here): register needs
 * a connected network, else it fails with an IOException, and gives a new random registration id
 * for the sender.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private final Context context;

	private GoogleCloudMessaging(final Context context) {
		this.context = context.getApplicationContext();
	}

	public static GoogleCloudMessaging getInstance(final Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(final String senderId) throws IOException {
		final NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		if (network == null || !network.isConnected())
			throw new IOException("SERVICE_NOT_AVAILABLE");
		return senderId + "-" + UUID.randomUUID().toString().replace("-", "");
	}
}
