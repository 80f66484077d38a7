/* Stand-in for Baidu's navigation SDK: the SDK's resources, here in the app's own package. */
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class JarUtils {
	private static Resources resources;

	public static View inflate(Activity activity, int layoutId, ViewGroup root) {
		resources = activity.getResources();
		return LayoutInflater.from(activity).inflate(layoutId, root);
	}

	/** The resources of the last activity that inflated an SDK view. */
	public static Resources getResources() {
		return resources;
	}
}
