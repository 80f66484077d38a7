/*
 * Runs the gas-station screen with location permission granted and a simulated GPS position, and
 * finds station markers among the map view's direct children. The first test goes from login
 * through the navigation tile, the markers and a station's tip to the started navigation screen
 * and its route text. The others check paging and the toasts for a missing position and for no
 * nearby station. The bounds checks compare child positions, including translations, with the map
 * view's size.
 */
package com.example.unwoproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.BaiduNaviManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Before
	public void locationAllowed() {
		Application app = RuntimeEnvironment.getApplication();
		// With the permission already granted, OilNavigationActivity searches straight from
		// onCreate instead of asking.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	private static void standAt(double latitude, double longitude) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		here.setTime(System.currentTimeMillis());
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// Becomes the last known GPS fix, which search_nearby tries first.
		shadowOf(locations).simulateLocation(here);
	}

	/**
	 * Throws when no child has that text, so a bare lookup also asserts that the marker exists.
	 */
	private static View marker(MapView map, String name) {
		for (int i = 0; i < map.getChildCount(); i++) {
			View child = map.getChildAt(i);
			if (child instanceof TextView && ((TextView) child).getText().toString().equals(name)) {
				return child;
			}
		}
		throw new AssertionError("no marker " + name);
	}

	private static void assertInside(MapView map, View child) {
		// Translation is added because a child may be placed by translation rather than by layout.
		float left = child.getLeft() + child.getTranslationX();
		float top = child.getTop() + child.getTranslationY();
		assertTrue(child.getWidth() > 0 && left >= 0 && left + child.getWidth() <= map.getWidth());
		assertTrue(child.getHeight() > 0 && top >= 0 && top + child.getHeight() <= map.getHeight());
	}

	/**
	 * Checks the marker's bottom-centre point: a 40 px wide marker at left 100 gives x = 120.
	 */
	private static void assertPointInside(MapView map, View marker) {
		float x = marker.getLeft() + marker.getTranslationX() + marker.getWidth() / 2f;
		float y = marker.getTop() + marker.getTranslationY() + marker.getHeight();
		assertTrue(x >= 0 && x <= map.getWidth() && y >= 0 && y <= map.getHeight());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void theNearestStationIsShownAndNavigatedTo() throws Exception {
		// Must come before the activity is built, since the search reads the position in onCreate.
		standAt(39.910, 116.419);
		Backend.start();
		WoMainActivity main = Robolectric.buildActivity(WoMainActivity.class, Backend.logIn("13800000001")).setup().get();
		main.findViewById(R.id.wo_img_navi).performClick();
		OilNavigationActivity stations = Robolectric.buildActivity(OilNavigationActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		MapView map = (MapView) stations.findViewById(R.id.poi_bdmapView);
		// The marker already exists right after setup, before the looper is idled.
		View nearest = marker(map, "中国石油加油站(东单)");
		shadowOf(Looper.getMainLooper()).idle();
		// The first page has ten markers, and each one's anchor point must lie on the map.
		assertEquals(10, map.getChildCount());
		for (int i = 0; i < map.getChildCount(); i++) {
			assertPointInside(map, map.getChildAt(i));
		}
		// The nearest marker must be wholly inside, not just its anchor point, so it can be
		// tapped.
		assertInside(map, nearest);
		nearest.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView tip = (TextView) map.findViewById(R.id.tv_view_fragment_campus_baidumap_location_tip);
		assertEquals("中国石油加油站(东单)", tip.getText().toString());
		// The bubble holding the tip must also fit wholly inside the map.
		assertInside(map, (View) tip.getParent());
		map.findViewById(R.id.btn_navi).performClick();
		Intent navigation = shadowOf(stations).getNextStartedActivity();
		assertEquals(BNavigatorActivity.class.getName(), navigation.getComponent().getClassName());
		// Latitudes run from the start point to the station, compared within 1E-6, one
		// micro-degree unit.
		assertArrayEquals(new double[] { 39.910, 39.912 },
				navigation.getDoubleArrayExtra(BaiduNaviManager.KEY_LATITUDES), 1E-6);
		BNavigatorActivity guide = Robolectric.buildActivity(BNavigatorActivity.class, navigation).setup().get();
		// The route text joins the start label that OilNavigationActivity gives its overlay with
		// the station's name.
		TextView route = (TextView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("我的位置 → 中国石油加油站(东单)", route.getText().toString());
	}

	@Test
	public void nextShowsTheFollowingPageOfStations() {
		// At this position the search is expected to give two pages.
		standAt(39.915, 116.405);
		OilNavigationActivity stations = Robolectric.setupActivity(OilNavigationActivity.class);
		MapView map = (MapView) stations.findViewById(R.id.poi_bdmapView);
		assertEquals(10, map.getChildCount());
		stations.findViewById(R.id.img_map_next).performClick();
		assertEquals(2, map.getChildCount());
		marker(map, "中国石化加油站(阜成门)");
		stations.findViewById(R.id.img_map_next).performClick();
		// Next on the last page wraps: (1+1)%2 = 0, back to the first page of ten.
		assertEquals(10, map.getChildCount());
	}

	@Test
	public void noPositionOrNoStationNearbyToasts() {
		// No position is simulated yet, so neither provider has a fix and no search is sent.
		Robolectric.setupActivity(OilNavigationActivity.class);
		assertEquals("无法获取当前位置，请打开定位", ShadowToast.getTextOfLatestToast());
		// No station lies within the search radius of this position.
		standAt(30.0, 100.0);
		OilNavigationActivity stations = Robolectric.setupActivity(OilNavigationActivity.class);
		assertEquals("附近没有找到加油站", ShadowToast.getTextOfLatestToast());
		stations.findViewById(R.id.img_map_return).performClick();
		assertEquals(true, stations.isFinishing());
	}
}
