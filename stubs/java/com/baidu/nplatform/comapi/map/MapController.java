/*
 * Stand-in for Baidu's navigation platform map: its projection between screen pixels
 * and points, around a centre at a scale in micro-degrees a pixel.
 */
package com.baidu.nplatform.comapi.map;

import android.graphics.Point;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class MapController {
	private GeoPoint center = new GeoPoint(0, 0);
	private int e6PerPixel = 10;
	private int width;
	private int height;

	/** Sets what the screen shows: the centre point, the scale and the screen's size. */
	public void setMapStatus(GeoPoint center, int e6PerPixel, int width, int height) {
		this.center = center;
		this.e6PerPixel = e6PerPixel;
		this.width = width;
		this.height = height;
	}

	public GeoPoint getGeoPosByScreenPos(int x, int y) {
		return new GeoPoint(center.getLongitudeE6() + (x - width / 2) * e6PerPixel,
				center.getLatitudeE6() - (y - height / 2) * e6PerPixel);
	}

	public Point getScreenPosByGeoPos(GeoPoint point) {
		return new Point(width / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) / e6PerPixel,
				height / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) / e6PerPixel);
	}
}
