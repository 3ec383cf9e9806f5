/*
 * Stand-in for cocos2d-x's Cocos2dxActivity (the engine is a host, not rebuilt here): it only lays
 * out the game view in mFrameLayout and runs GL-thread work at once, as no renderer runs.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	protected FrameLayout mFrameLayout;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		mFrameLayout.addView(onCreateView());
		setContentView(mFrameLayout);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(final Runnable runnable) {
		runnable.run();
	}
}
