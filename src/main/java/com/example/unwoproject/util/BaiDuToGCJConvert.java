/*
 * Converts a BD-09 GeoPoint to GCJ-02 by removing fixed offsets, adjusting the point's polar
 * radius and angle with small sine and cosine terms, and rebuilding latitude and longitude in
 * micro-degrees.
 */
package com.example.unwoproject.util;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class BaiDuToGCJConvert {
	static double x_pi = 52.35987755982988;

	/**
	 * 功   能: 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换算法 将 BD-09 坐标转换成GCJ-02
	 */
	public static GeoPoint convertPoint(GeoPoint geoPoint) {
		double x = geoPoint.getLongitudeE6() / 1e6 - 0.0065;
		double y = geoPoint.getLatitudeE6() / 1e6 - 0.0060;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		double lon = z * Math.cos(theta);
		double lat = z * Math.sin(theta);

		return new GeoPoint((int) (lat * 1e6), (int) (lon * 1e6));
	}
}
