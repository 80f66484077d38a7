/*
 * Shows the view that the navigation SDK's singleton builds from this activity and from the extras
 * of the intent that started it.
 */
package com.example.unwoproject;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.ui.routeguide.BNavigator;

/**
 * 导航页面：显示导航SDK按传入路线生成的导航视图
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(BNavigator.getInstance().init(this, getIntent().getExtras()));
	}
}
