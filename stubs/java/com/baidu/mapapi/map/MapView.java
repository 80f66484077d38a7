/*
 * Stand-in for Baidu's map SDK map view: no tiles are drawn; overlays put their markers
 * and popups on it as child views, placed around the map's centre at a fixed scale.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	/** Micro-degrees a pixel. */
	static final int E6_PER_PIXEL = 20;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();
	private final List<View> markers = new ArrayList<View>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	/** Draws the overlays again: their markers replace the ones shown before. */
	public void refresh() {
		for (View marker : markers) {
			removeView(marker);
		}
		markers.clear();
		for (Overlay overlay : overlays) {
			markers.addAll(overlay.draw(this));
		}
	}

	/** Puts a child view at a point of the map. */
	void place(View view, GeoPoint point) {
		GeoPoint center = controller.center != null ? controller.center : point;
		view.setTranslationX(getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) / E6_PER_PIXEL);
		view.setTranslationY(getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) / E6_PER_PIXEL);
		if (view.getParent() != this) {
			addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
