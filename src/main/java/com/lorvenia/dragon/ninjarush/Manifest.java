package com.lorvenia.dragon.ninjarush;

/* Wrapper class that recreates the functionality of R.java based on values in AndroidManifest.xml */

public final class Manifest {
	/**
	 * This must match the permission name declared in AndroidManifest.xml.
	 */
	public static final class permission {
		public static final String C2D_MESSAGE="com.lorvenia.dragon.ninjarush.permission.C2D_MESSAGE";
	}
}
