/* Stand-in for Baidu's map SDK: a layer of the map. */
package com.baidu.mapapi.map;

import android.view.View;

import java.util.List;

public abstract class Overlay {
	/** Adds this layer's markers to the map and answers them. */
	abstract List<View> draw(MapView mapView);
}
