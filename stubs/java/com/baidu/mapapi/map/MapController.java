/* Stand-in for Baidu's map SDK: moves the map. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	GeoPoint center;

	public void setCenter(GeoPoint point) {
		center = point;
	}
}
