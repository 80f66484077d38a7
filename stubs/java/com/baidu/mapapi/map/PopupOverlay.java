/* Stand-in for Baidu's map SDK: one popup view at a point of the map. */
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private final MapView mapView;
	private final PopupClickListener listener;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	/** Shows the view above the point, centred on it and yOffset pixels higher. */
	public void showPopup(View view, GeoPoint point, int yOffset) {
		if (view.getParent() != null && view.getParent() != mapView) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		mapView.place(view, point, yOffset);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClickedPopup(0);
			}
		});
	}
}
