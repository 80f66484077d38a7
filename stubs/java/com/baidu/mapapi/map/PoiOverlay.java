/* Stand-in for Baidu's map SDK: a layer of search results, one tappable marker a POI. */
package com.baidu.mapapi.map;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends Overlay {
	private final Activity activity;
	private List<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
		this.activity = activity;
	}

	public void setData(ArrayList<MKPoiInfo> data) {
		pois = data;
	}

	public MKPoiInfo getPoi(int index) {
		return pois.get(index);
	}

	/** A tap on the marker of the POI at index. */
	protected boolean onTap(int index) {
		return false;
	}

	@Override
	List<View> draw(MapView mapView) {
		List<View> markers = new ArrayList<View>();
		for (int i = 0; i < pois.size(); i++) {
			final int index = i;
			TextView marker = new TextView(activity);
			marker.setText(pois.get(i).name);
			marker.setBackgroundColor(0xFFE53935);
			marker.setTextColor(0xFFFFFFFF);
			marker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTap(index);
				}
			});
			mapView.place(marker, pois.get(i).pt, 0);
			markers.add(marker);
		}
		return markers;
	}
}
