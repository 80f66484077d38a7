/*
 * Reads the device's last known position, centres the map on it and asks the map search for gas
 * stations within RADIUS of it. Results come back in onGetPoiResult, which replaces every map
 * overlay with one new overlay holding that page's stations and the current position. If location
 * permission is missing, onCreate asks for it and the search runs once the answer arrives. lat and
 * lon are set by search_nearby and read later by onGetPoiResult. pageIndex and numPages hold the
 * paging of the last result for the next button.
 */
package com.example.unwoproject;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.example.unwoproject.util.MyPoiOverlay;

/**
 * 加油导航：搜索当前位置附近的加油站并显示在地图上，点击加油站可导航
 */
public class OilNavigationActivity extends Activity implements View.OnClickListener, MKSearchListener {
	private static final int RADIUS = 5000;// 搜索半径(米)
	MapView mapView;
	MKSearch mSearch;
	/**
	 * Written just before the search is sent, so they always hold the point that the current
	 * results are around.
	 */
	double lat, lon;
	/**
	 * Both are 0 until a result arrives, so the next button does nothing before then.
	 */
	int pageIndex, numPages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_navigation);
		findViewById(R.id.img_map_return).setOnClickListener(this);
		findViewById(R.id.img_map_next).setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.poi_bdmapView);
		mSearch = new MKSearch();
		// This activity is registered as the listener, so search results arrive in the callbacks
		// below.
		mSearch.init(((UNApplication) getApplication()).mBMapManager, this);
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			search_nearby();
		} else {
			// The answer arrives in onRequestPermissionsResult, which searches whether or not the
			// permission was granted.
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// No grant check is needed here: search_nearby checks the permission itself, and if it was
		// denied it finds no location and shows the toast.
		search_nearby();
	}

	// 取当前位置，搜索附近的加油站
	private void search_nearby() {
		Location location = null;
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
			// A GPS fix is preferred; the network provider is asked only when GPS has no cached
			// fix.
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		}
		// Null when the permission is missing or neither provider has a cached fix; no search is
		// sent then.
		if (location == null) {
			Toast.makeText(this, "无法获取当前位置，请打开定位", Toast.LENGTH_SHORT).show();
			return;
		}
		lat = location.getLatitude();
		lon = location.getLongitude();
		// GeoPoint takes micro-degrees, so a latitude of 39.91 becomes about 39910000; the int
		// cast drops the fraction.
		GeoPoint myPoint = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
		mapView.getController().setCenter(myPoint);
		mSearch.poiSearchNearBy("加油站", myPoint, RADIUS);
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int iError) {
		if (iError != 0 || result == null) {
			Toast.makeText(this, "附近没有找到加油站", Toast.LENGTH_SHORT).show();
			return;
		}
		pageIndex = result.getPageIndex();
		numPages = result.getNumPages();
		MyPoiOverlay overlay = new MyPoiOverlay(this, mapView, mSearch, lat, lon, "我的位置");
		overlay.setData(result.getAllPoi());
		// Clearing first leaves only the current page's markers on the map after paging.
		mapView.getOverlays().clear();
		mapView.getOverlays().add(overlay);
		mapView.refresh();
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_map_return:
			finish();
			break;
		case R.id.img_map_next:// 下一页
			if (numPages > 0) {
				// Wraps to the first page after the last one: with 2 pages, index 1 gives (1+1)%2
				// = 0. The numPages check keeps the modulo from dividing by zero before any
				// result.
				mSearch.goToPoiPage((pageIndex + 1) % numPages);
			}
			break;
		default:
			break;
		}
	}
}
