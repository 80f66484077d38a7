/* Stand-in for Baidu's navigation SDK guidance view: shows the route's points in order. */
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.BaiduNaviManager;

public class BNavigator {
	private static final BNavigator INSTANCE = new BNavigator();

	public static BNavigator getInstance() {
		return INSTANCE;
	}

	/** The view that guides along the route of config, as BaiduNaviManager made it. */
	public View init(Activity activity, Bundle config) {
		TextView view = new TextView(activity);
		view.setText(TextUtils.join(" → ", config.getStringArray(BaiduNaviManager.KEY_NAMES)));
		return view;
	}
}
