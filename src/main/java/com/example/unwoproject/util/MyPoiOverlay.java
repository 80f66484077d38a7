/*
 * Map overlay of POI search results that shows a popup with the POI's name and a navigation button
 * when a POI is tapped. Pressing the button hands a route to Baidu navigation. The constructor
 * fixes the start point from the given BD-09 latitude and longitude. Each tap records a new end
 * point and rebinds the button to it, so navigation targets the most recently tapped POI.
 * Navigation opens BNavigatorActivity with the configuration bundle that the navigation manager
 * supplies.
 */
package com.example.unwoproject.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.example.unwoproject.BNavigatorActivity;
import com.example.unwoproject.R;
import com.example.unwoproject.inter.Contacts;

import java.util.ArrayList;
import java.util.List;

public class MyPoiOverlay extends PoiOverlay implements Contacts{
	MKSearch mSearch;
	Activity mactivity;
	
	private List<BNaviPoint> mViaPoints = new ArrayList<BNaviPoint>();
	private BNaviPoint mStartPoint = null;
	private BNaviPoint mEndPoint = null;
	double startlat, startlon, endlat, endlon;
	String startAddress;
	int currentValue;
	private TextView tipTextView;
	TextView btn_navi;
	private View tipView; 
	PopupOverlay popupOverlay;
	
	public MyPoiOverlay(Activity baiDuActivity, MapView mapView, MKSearch mSearch, double startlat, double startlon, String startnAddname) {
		super(baiDuActivity, mapView);
		this.mSearch = mSearch;
		mactivity = baiDuActivity;
		this.startlat = startlat;
		this.startlon = startlon;
		startAddress = startnAddname;
		// BNaviPoint takes longitude before latitude, the reverse of the constructor's parameter
		// order.
		mStartPoint = new BNaviPoint(startlon, startlat, startnAddname, BNaviPoint.CoordinateType.BD09LL);
		
		tipView = LayoutInflater.from(mactivity).inflate(R.layout.near_map_tip, null);  
		tipTextView = (TextView) tipView.findViewById(R.id.tv_view_fragment_campus_baidumap_location_tip);  
		btn_navi=(TextView) tipView.findViewById(R.id.btn_navi);
		
		/** 
         * 创建弹出泡泡图层 
         */  
        popupOverlay = new PopupOverlay(mapView, poListener);  
	}
	
	PopupClickListener poListener = new PopupClickListener(){  
        @Override  
        public void onClickedPopup(int index) {  
        }  
    };  
	
	@Override 
	protected boolean onTap(int i) {
		super.onTap(i);
		// Tap coordinates arrive as integer micro-degrees and are divided by 1E6 below, so
		// latitude 39915000 becomes 39.915.
		MKPoiInfo info = getPoi(i);
		int lat = info.pt.getLatitudeE6();
		int lon = info.pt.getLongitudeE6();
		
		// A detail search is requested only for POIs flagged with cater details, and its results
		// go to whatever listener the MKSearch was set up with.
		if (info.hasCaterDetails)
		{
			mSearch.poiDetailSearch(info.uid);			
		}
		/**
		 * 把touch的点包装成 BNaviPoint
		 */
		mEndPoint = new BNaviPoint(lon / 1E6, lat / 1E6, info.name, BNaviPoint.CoordinateType.BD09LL);
		
		popupOverlay.showPopup(tipView,  new GeoPoint(lat, lon), 50);
		
		/**
		 * 记录终点坐标并设置导航按钮
		 */
		endlat = lat / 1E6;
		endlon = lon / 1E6;
		// Replaces the navigation button's click listener so that it targets this POI.
		addoverly(endlat,endlon,info.name);
		tipTextView.setText(info.name);
		// The popup is shown a second time, after the name text has been set.
		popupOverlay.showPopup(tipView,  new GeoPoint(lat, lon), 50);
		
		// Returning true marks the tap as handled.
		return true;
	}
	private void addoverly(final double lat,final double lon, final String name){
		btn_navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// With no via points the direct start-to-end launch is used. Otherwise the route
            	// goes from start, through each via point in order, to end.
            	if (mViaPoints.size() == 0) {
					launchNavigator2(lat, lon,name);
				} else {
					launchNavigatorViaPoints();
				}
              
            }
        });
		
	}
	private void launchNavigatorViaPoints() {

		List<BNaviPoint> list = new ArrayList<BNaviPoint>();
		list.add(mStartPoint);
		list.addAll(mViaPoints);
		list.add(mEndPoint);

		// When navigation is ready, the manager passes its settings bundle, which is forwarded as
		// extras to BNavigatorActivity.
		BaiduNaviManager.getInstance().launchNavigator(mactivity, list, 2, true, 1, new BaiduNaviManager.OnStartNavigationListener() {
					@Override
					public void onJumpToNavigator(Bundle configParams) {
						Intent intent = new Intent(mactivity, BNavigatorActivity.class);
						intent.putExtras(configParams);
						mactivity.startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {
					}
				});

	}

	private void launchNavigator2(double lat, double lon, String name) {

		// Both points are rebuilt from the stored start values and the tapped coordinates, in
		// BD-09 longitude-latitude order.
		final BNaviPoint startPoint = new  BNaviPoint(startlon, startlat, startAddress, BNaviPoint.CoordinateType.BD09LL);  
		final BNaviPoint endPoint = new  BNaviPoint(lon, lat, name, BNaviPoint.CoordinateType.BD09LL);

		BaiduNaviManager.getInstance().launchNavigator(mactivity, startPoint, endPoint, 2, true, 1,
				new BaiduNaviManager.OnStartNavigationListener() {
					@Override
					public void onJumpToNavigator(Bundle configParams) {
						Intent intent = new Intent(mactivity, BNavigatorActivity.class);
						intent.putExtras(configParams);
						mactivity.startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {
					}
				});
	}

}
