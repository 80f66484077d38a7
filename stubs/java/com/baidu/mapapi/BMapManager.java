/*
 * Stand-in for Baidu's map SDK engine manager (the real SDK can't be had here).
 * init succeeds, but the SDK's key check is a licence check: it is always refused.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	/** The key check's answer: any code but 0 means the key was refused. */
	public static final int PERMISSION_REFUSED = 300;

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(PERMISSION_REFUSED);
		}
		return true;
	}
}
