/*
 * Stand-in for Baidu's map SDK map view: no tiles are drawn; overlays put their markers
 * and popups on it as child views, placed above their points around the map's centre at a
 * fixed scale, a city's middle on a phone, each time the map is laid out.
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
	/** Micro-degrees a density-independent pixel: some 35 m, so a phone's map spans about 12 km. */
	static final int E6_PER_DP = 400;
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

	/** Puts a child view above a point of the map, centred on it and yOffset pixels higher. */
	void place(View view, GeoPoint point, int yOffset) {
		Spot spot = new Spot(point, yOffset);
		if (view.getParent() != this) {
			addView(view, spot);
		} else {
			view.setLayoutParams(spot);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		GeoPoint center = controller.center;
		float e6PerPixel = E6_PER_DP / getResources().getDisplayMetrics().density;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getLayoutParams() instanceof Spot) {
				Spot spot = (Spot) child.getLayoutParams();
				GeoPoint from = center != null ? center : spot.point;
				child.setTranslationX(getWidth() / 2 - child.getWidth() / 2
						+ (spot.point.getLongitudeE6() - from.getLongitudeE6()) / e6PerPixel);
				child.setTranslationY(getHeight() / 2 - child.getHeight() - spot.yOffset
						- (spot.point.getLatitudeE6() - from.getLatitudeE6()) / e6PerPixel);
			}
		}
	}

	/** Where a child view stands on the map. */
	static class Spot extends LayoutParams {
		final GeoPoint point;
		final int yOffset;

		Spot(GeoPoint point, int yOffset) {
			super(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			this.point = point;
			this.yOffset = yOffset;
		}
	}
}
