/*
 * Builds a Facebook link share from four static fields that the setters fill, so setMessage,
 * setLink, setPictureLink and setTitle must be called before ShareOnFacebook. The share dialog
 * opens on the activity from JungleRunner.getInstance(), in the native Facebook app when
 * ShareDialog can show there and as the feed dialog otherwise. After each share, all four fields
 * are reset to empty strings, so every share needs new values.
 */
package com.game.junglerunner;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

public class SharingController {
	private static String shareURL = null;
	private static String shareMessage = null;
	private static String sharePictureURL = null;
	private static String shareTitle = null;

	public static String getTempFile() {
		final File externalStorage = Environment.getExternalStorageDirectory();
		// Returns the empty string when the folder cannot be created. The returned path names
		// temp.png, but the file itself is not created here.
		File tmpDir = new File(externalStorage + "/ExampleStudio/Temp/");
		if (!tmpDir.exists()) {
			if (!tmpDir.mkdirs()) {
				Log.e("ExampleStudio", "Unable to create temp directory (" + tmpDir.getPath() + ").");
				return "";
			}
		}

		tmpDir = new File(externalStorage + "/ExampleStudio/Temp/temp.png");

		return tmpDir.getPath();
	}

	public static void setMessage(final String msg) {
		shareMessage = msg;
	}

	public static void setLink(final String link) {
		shareURL = link;
	}

	public static void setPictureLink(final String link) {
		sharePictureURL = link;
	}

	public static void setTitle(final String title) {
		shareTitle = title;
	}

	public static void ShareOnFacebook() {

		final ShareLinkContent content = new ShareLinkContent.Builder().setContentTitle(shareTitle).setContentDescription(shareMessage).setContentUrl(Uri.parse(shareURL)).setImageUrl(Uri.parse(sharePictureURL)).build();
		final ShareDialog shareDialog = new ShareDialog(JungleRunner.getInstance());
		if (shareDialog.canShow(content, ShareDialog.Mode.NATIVE))
			shareDialog.show(content, ShareDialog.Mode.NATIVE);
		else {
			shareDialog.show(content, ShareDialog.Mode.FEED);
		}

		shareURL = "";
		shareMessage = "";
		sharePictureURL = "";
		shareTitle = "";
	}
}
