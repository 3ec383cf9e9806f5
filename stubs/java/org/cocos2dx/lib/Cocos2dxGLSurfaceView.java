/*
 * Stand-in for cocos2d-x's game view (the engine is a host, not rebuilt here): a plain GLSurfaceView.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(final Context context) {
		super(context);
	}
}
