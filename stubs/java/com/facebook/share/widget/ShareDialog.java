/*
 * Stand-in for Facebook's share dialog (a social service, not rebuilt here). No Facebook app is
 * here, so the native mode can't show; the feed mode opens a plain dialog with the content.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
	public enum Mode {
		NATIVE, FEED
	}

	private final Activity activity;

	public ShareDialog(final Activity activity) {
		this.activity = activity;
	}

	public boolean canShow(final ShareLinkContent content, final Mode mode) {
		return mode == Mode.FEED;
	}

	public void show(final ShareLinkContent content, final Mode mode) {
		if (canShow(content, mode))
			new AlertDialog.Builder(activity).setTitle("Share on Facebook").setMessage(content.toString()).setPositiveButton("Share", null).show();
	}
}
