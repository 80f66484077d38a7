/* Stand-in for Baidu's navigation SDK: the popup shown at a point of the guidance map. */
package com.baidu.navisdk.ui.routeguide.subview.widget;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.MapController;

public class b {
	private final TextView view;
	private MapController mapController;
	private GeoPoint point;

	public b(Activity activity) {
		view = new TextView(activity);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setVisibility(View.GONE);
	}

	/** Night (dark) or day colours. */
	public void a(boolean night) {
		view.setBackgroundColor(night ? 0xFF2B3238 : 0xFFFFFFFF);
		view.setTextColor(night ? 0xFFB2BDC1 : 0xFF333333);
	}

	/** The map whose points the popup is placed at. */
	public void a(MapController mapController) {
		this.mapController = mapController;
	}

	public View d() {
		return view;
	}

	/** Shows the popup at a point, with a title, an optional second line and icon. */
	public void a(GeoPoint point, String title, String subTitle, int iconId, boolean show,
			View.OnClickListener listener) {
		this.point = point;
		view.setText(subTitle == null ? title : title + "\n" + subTitle);
		view.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
		view.setOnClickListener(listener);
		Point screen = mapController.getScreenPosByGeoPos(point);
		view.setTranslationX(screen.x);
		view.setTranslationY(screen.y);
		view.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public boolean b() {
		return view.getVisibility() == View.VISIBLE;
	}

	public void c() {
		view.setVisibility(View.GONE);
	}

	public GeoPoint a() {
		return point;
	}
}
