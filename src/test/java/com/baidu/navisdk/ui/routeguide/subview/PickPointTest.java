/*
 * Exercises an instance of u inside a plain activity by sending map clicks through the map
 * controller. It checks the popup's text, position and size and the route-plan nodes written when
 * the confirm button is clicked. Setup fixes the map status, so each click position has known
 * expected coordinates. Each test sets RGCacheStatus.sPickPointType before clicking, because the
 * expected popup text depends on it.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickPointTest {
	private Activity activity;
	private FrameLayout container;
	private u pickPoint;
	private TextView popup;
	/**
	 * The shared route-plan model that the confirm clicks are expected to write to; via nodes
	 * accumulate, so the test reads only the last one.
	 */
	private final RoutePlanModel plan = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");

	@Before
	public void shownAsTheSdkDoes() {
		activity = Robolectric.setupActivity(Activity.class);
		container = new FrameLayout(activity);
		activity.setContentView(container);
		// The expected coordinates below imply that screen point (500, 1000) maps to this centre
		// and that each pixel is 10 micro-degrees.
		BNMapController.getInstance().getMapController().setMapStatus(new GeoPoint(116400000, 39900000), 10, 1000, 2000);
		pickPoint = new u(activity, container, null);
		// Child 1 of the container is taken as the popup, so changing the order of views in the
		// container breaks every assertion on it.
		popup = (TextView) container.getChildAt(1);
		pickPoint.d();
	}

	@After
	public void removed() {
		// The second test already calls c() itself, so calling it a second time here must not
		// throw.
		pickPoint.c();
	}

	private TextView click(int x, int y) {
		// A single ACTION_UP at (x, y) is handed straight to the map controller's click handler.
		BNMapController.getInstance().onMapClick(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		return popup;
	}

	/**
	 * Coordinates are compared as E6 integers, so there is no rounding; every picked node is also
	 * expected to report a from value of 4.
	 */
	private static void assertAt(int longitudeE6, int latitudeE6, RoutePlanNode node) {
		assertEquals(longitudeE6, node.getGeoPoint().getLongitudeE6());
		assertEquals(latitudeE6, node.getGeoPoint().getLatitudeE6());
		assertEquals(4, node.getFrom());
	}

	@Test
	public void aClickedPointIsConfirmedAsViaOrEndPoint() {
		RGCacheStatus.sPickPointType = 1;
		click(600, 900);
		assertEquals(activity.getString(R.string.nsdk_string_rg_pick_via_point), popup.getText().toString());
		// The popup is expected to sit exactly at the click point.
		assertEquals(600f, popup.getTranslationX(), 0);
		assertEquals(900f, popup.getTranslationY(), 0);
		// Idling runs the posted layout; afterwards the popup's size must equal its unconstrained
		// measure, so it fits its text.
		shadowOf(Looper.getMainLooper()).idle();
		int width = popup.getWidth(), height = popup.getHeight();
		popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		assertEquals(popup.getMeasuredWidth(), width);
		assertEquals(popup.getMeasuredHeight(), height);
		container.findViewById(R.id.btn_confirm_pickpoint).performClick();
		List<RoutePlanNode> via = plan.getViaNodes();
		// Click (600, 900) is 100 px right of and 100 px above the centre (500, 1000), so both
		// values are expected to rise by 1000.
		assertAt(116401000, 39901000, via.get(via.size() - 1));
		assertEquals(View.GONE, popup.getVisibility());

		RGCacheStatus.sPickPointType = 2;
		// Clicking exactly at the centre, with type 2, is expected to give the centre itself as
		// the end node.
		assertEquals(activity.getString(R.string.nsdk_string_rg_pick_end_point), click(500, 1000).getText().toString());
		container.findViewById(R.id.btn_confirm_pickpoint).performClick();
		assertAt(116400000, 39900000, plan.getEndNode());
	}

	@Test
	public void backHidesThePopupAndDayNightAndRemovalWork() {
		RGCacheStatus.sPickPointType = 0;
		click(10, 10);
		assertEquals(activity.getString(R.string.nsdk_string_rg_pick_point), popup.getText().toString());
		container.findViewById(R.id.btn_pickpoint_back).performClick();
		// The back button is expected to add an event string to the state machine's list, checked
		// as the newest entry.
		assertEquals("[返回]按钮点击", last(RouteGuideFSM.getInstance().getEvents()));
		assertEquals(View.GONE, popup.getVisibility());

		TextView title = (TextView) container.findViewById(R.id.pickpoint_title_tv);
		// a(false) and a(true) are expected to give the title these two text colours.
		pickPoint.a(false);
		assertEquals(0xFFB2BDC1, title.getCurrentTextColor());
		pickPoint.a(true);
		assertEquals(0xFF333333, title.getCurrentTextColor());

		pickPoint.c();
		// After c() the title is gone from the container, and later clicks leave the popup hidden.
		assertNull(container.findViewById(R.id.pickpoint_title_tv));
		assertEquals(View.GONE, click(10, 10).getVisibility());
	}

	private static String last(List<String> events) {
		return events.get(events.size() - 1);
	}
}
