/*
 * Captures the display metrics once, in the constructor; getHeight returns the pixel height as it
 * was then.
 */
package com.widget.time;

import android.app.Activity;
import android.util.DisplayMetrics;

//屏幕尺寸
public class ScreenInfo {
	private final DisplayMetrics metrics = new DisplayMetrics();

	public ScreenInfo(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
