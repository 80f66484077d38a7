/* Stand-in for Baidu's navigation SDK: a point of the route plan and where it came from. */
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class RoutePlanNode {
	private GeoPoint geoPoint;
	private int from;

	public RoutePlanNode(GeoPoint geoPoint, int from) {
		this.geoPoint = geoPoint;
		this.from = from;
	}

	public GeoPoint getGeoPoint() {
		return geoPoint;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}
}
