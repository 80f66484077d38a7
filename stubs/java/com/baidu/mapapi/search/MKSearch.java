/*
 * Stand-in for Baidu's map SDK search service: a nearby keyword search over the
 * petrol stations in petrol_stations.txt (stubs/data), nearest first, in pages.
 */
package com.baidu.mapapi.search;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MKSearch {
	public static final int TYPE_POI_LIST = 11;
	public static final int TYPE_POI_DETAIL = 52;
	public static final int ERROR_RESULT_NOT_FOUND = 100;
	static final int PAGE_CAPACITY = 10;
	private static final List<MKPoiInfo> STATIONS = load();

	private MKSearchListener listener;
	private List<MKPoiInfo> found = new ArrayList<MKPoiInfo>();

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/** Finds the stations within radius metres whose name holds key; answers page 0. */
	public int poiSearchNearBy(String key, final GeoPoint center, int radius) {
		found = new ArrayList<MKPoiInfo>();
		for (MKPoiInfo poi : STATIONS) {
			if (poi.name.contains(key) && distance(center, poi.pt) <= radius) {
				found.add(poi);
			}
		}
		Collections.sort(found, new Comparator<MKPoiInfo>() {
			@Override
			public int compare(MKPoiInfo a, MKPoiInfo b) {
				return Double.compare(distance(center, a.pt), distance(center, b.pt));
			}
		});
		return goToPoiPage(0);
	}

	/** Answers a page of the last search's results to the listener. */
	public int goToPoiPage(int index) {
		int pages = (found.size() + PAGE_CAPACITY - 1) / PAGE_CAPACITY;
		if (index < 0 || index >= pages) {
			listener.onGetPoiResult(null, TYPE_POI_LIST, ERROR_RESULT_NOT_FOUND);
			return -1;
		}
		int end = Math.min(found.size(), (index + 1) * PAGE_CAPACITY);
		listener.onGetPoiResult(new MKPoiResult(new ArrayList<MKPoiInfo>(
				found.subList(index * PAGE_CAPACITY, end)), index, pages), TYPE_POI_LIST, 0);
		return 0;
	}

	public int poiDetailSearch(String uid) {
		for (MKPoiInfo poi : found) {
			if (poi.uid.equals(uid)) {
				listener.onGetPoiDetailSearchResult(TYPE_POI_DETAIL, 0);
				return 0;
			}
		}
		listener.onGetPoiDetailSearchResult(TYPE_POI_DETAIL, ERROR_RESULT_NOT_FOUND);
		return -1;
	}

	/** Great-circle distance in metres. */
	static double distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6), lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/** Lines uid|name|address|city|phone|postcode|latitude|longitude; # starts a comment. */
	private static List<MKPoiInfo> load() {
		List<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				MKSearch.class.getResourceAsStream("/petrol_stations.txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|");
				MKPoiInfo poi = new MKPoiInfo();
				poi.uid = f[0];
				poi.name = f[1];
				poi.address = f[2];
				poi.city = f[3];
				poi.phoneNum = f[4];
				poi.postCode = f[5];
				poi.pt = new GeoPoint((int) Math.round(Double.parseDouble(f[6]) * 1E6),
						(int) Math.round(Double.parseDouble(f[7]) * 1E6));
				pois.add(poi);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return pois;
	}
}
