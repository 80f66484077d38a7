/* Stand-in for Baidu's map SDK: one point of interest found by a search. */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String uid;
	public String name;
	public String address;
	public String city;
	public String phoneNum;
	public String postCode;
	public boolean hasCaterDetails;
	public GeoPoint pt;
}
