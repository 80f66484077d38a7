/* Stand-in for Baidu's navigation SDK: watches the guidance map. */
package com.baidu.navisdk.comapi.mapcontrol;

import android.view.MotionEvent;

public interface BNMapObserver {
	void onMapClick(MotionEvent event);
}
