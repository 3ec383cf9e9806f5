/*
 * Stand-in for Google Cloud Messaging (the messaging service is not rebuilt here): register gives
 * a new random registration id for the sender.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	public static GoogleCloudMessaging getInstance(final Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(final String senderId) throws IOException {
		return senderId + "-" + UUID.randomUUID().toString().replace("-", "");
	}
}
