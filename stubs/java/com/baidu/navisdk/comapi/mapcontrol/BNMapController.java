/* Stand-in for Baidu's navigation SDK: the guidance map, its observers and its projection. */
package com.baidu.navisdk.comapi.mapcontrol;

import android.view.MotionEvent;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.MapController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BNMapController {
	private static final BNMapController INSTANCE = new BNMapController();
	private final MapController mapController = new MapController();
	private final List<BNMapObserver> observers = new CopyOnWriteArrayList<BNMapObserver>();

	public static BNMapController getInstance() {
		return INSTANCE;
	}

	public MapController getMapController() {
		return mapController;
	}

	public void addObserver(BNMapObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void deleteObserver(BNMapObserver observer) {
		observers.remove(observer);
	}

	/** A touch on the map, handed to every observer. */
	public void onMapClick(MotionEvent event) {
		for (BNMapObserver observer : observers) {
			observer.onMapClick(event);
		}
	}

	public GeoPoint getGeoPosByScreenPos(int x, int y) {
		return mapController.getGeoPosByScreenPos(x, y);
	}
}
