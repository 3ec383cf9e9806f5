/*
 * Stand-in for Facebook's link share content (a social service, not rebuilt here).
 */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
	public static class Builder {
		private final ShareLinkContent content = new ShareLinkContent();

		public Builder setContentTitle(final String title) {
			content.title = title;
			return this;
		}

		public Builder setContentDescription(final String description) {
			content.description = description;
			return this;
		}

		public Builder setContentUrl(final Uri url) {
			content.url = url;
			return this;
		}

		public Builder setImageUrl(final Uri imageUrl) {
			content.imageUrl = imageUrl;
			return this;
		}

		/**
		 * Returns the same filled instance each call; Facebook's builder makes a new object per
		 * call.
		 */
		public ShareLinkContent build() {
			return content;
		}
	}

	private String title;
	private String description;
	private Uri url;
	private Uri imageUrl;

	@Override
	public String toString() {
		return title + "\n" + description + "\n" + url + "\n" + imageUrl;
	}
}
