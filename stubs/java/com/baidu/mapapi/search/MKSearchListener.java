/* Stand-in for Baidu's map SDK: receives the results of MKSearch. */
package com.baidu.mapapi.search;

public interface MKSearchListener {
	void onGetPoiResult(MKPoiResult result, int type, int iError);

	void onGetPoiDetailSearchResult(int type, int iError);
}
