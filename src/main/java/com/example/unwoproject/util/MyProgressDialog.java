/*
 * Keeps one loading dialog in a static field. show dismisses any dialog it already holds before
 * creating a new one, so at most one dialog from this class is on screen. cancel does nothing when
 * none is held.
 */
package com.example.unwoproject.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.example.unwoproject.R;

//加载中对话框，同一时间只显示一个
public class MyProgressDialog {
	private static Dialog dialog;

	public static void show(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
		cancel();
		dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setContentView(new ProgressBar(context));
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.show();
	}

	public static void cancel() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
