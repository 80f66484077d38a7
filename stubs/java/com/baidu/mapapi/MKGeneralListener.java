/* Stand-in for Baidu's map SDK: the engine's general event listener. */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
