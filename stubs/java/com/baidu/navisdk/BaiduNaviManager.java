/*
 * Stand-in for Baidu's navigation SDK entry point: no route is computed; the route's
 * points go into the Bundle that the navigator's view (BNavigator) is started with, in degrees:
 * a point given in Baidu Mercator (BD09_MC, metres) is turned into degrees on a sphere.
 */
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public class BaiduNaviManager {
	public static final String KEY_NAMES = "route_names";
	public static final String KEY_LONGITUDES = "route_longitudes";
	public static final String KEY_LATITUDES = "route_latitudes";
	public static final String KEY_MODE = "route_mode";
	public static final String KEY_STRATEGY = "route_strategy";
	public static final String KEY_REAL_GPS = "route_real_gps";
	private static final double EARTH_RADIUS = 6378137;
	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle configParams);

		void onJumpToDownloader();
	}

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int mode,
			boolean isRealGps, int strategy, OnStartNavigationListener listener) {
		launchNavigator(activity, Arrays.asList(start, end), mode, isRealGps, strategy, listener);
	}

	public void launchNavigator(Activity activity, List<BNaviPoint> points, int mode,
			boolean isRealGps, int strategy, OnStartNavigationListener listener) {
		String[] names = new String[points.size()];
		double[] longitudes = new double[points.size()];
		double[] latitudes = new double[points.size()];
		for (int i = 0; i < points.size(); i++) {
			names[i] = points.get(i).getName();
			longitudes[i] = points.get(i).getLongitude();
			latitudes[i] = points.get(i).getLatitude();
			if (points.get(i).getCoordinateType() == BNaviPoint.CoordinateType.BD09_MC) {
				longitudes[i] = Math.toDegrees(longitudes[i] / EARTH_RADIUS);
				latitudes[i] = Math.toDegrees(2 * Math.atan(Math.exp(latitudes[i] / EARTH_RADIUS)) - Math.PI / 2);
			}
		}
		Bundle config = new Bundle();
		config.putStringArray(KEY_NAMES, names);
		config.putDoubleArray(KEY_LONGITUDES, longitudes);
		config.putDoubleArray(KEY_LATITUDES, latitudes);
		config.putInt(KEY_MODE, mode);
		config.putInt(KEY_STRATEGY, strategy);
		config.putBoolean(KEY_REAL_GPS, isRealGps);
		listener.onJumpToNavigator(config);
	}
}
