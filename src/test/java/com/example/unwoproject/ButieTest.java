/*
 * Covers the subsidy query. The date fields default to last month, months are picked on the wheel
 * dialog, and a start after the end is refused. The list screen either loads rows from the back
 * end or toasts when there are none. The first test reaches the query screen the way a user does:
 * it logs in and taps the subsidy tile on the main screen.
 */
package com.example.unwoproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ButieTest {

	@Before
	public void backEnd() throws Exception {
		Backend.start();
	}

	/**
	 * Clicking the field opens the wheel dialog; the month is set 1-based, as the wheel shows it.
	 * The positive button writes the choice, and idling runs any posted work so the field is
	 * updated before the assertions.
	 */
	private static void pick(ButieInfoActivity query, int field, int year, int month) {
		query.findViewById(field).performClick();
		AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
		((NumberPicker) wheel.findViewById(R.id.year)).setValue(year);
		((NumberPicker) wheel.findViewById(R.id.month)).setValue(month);
		wheel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(ButieInfoActivity query, int id) {
		return ((EditText) query.findViewById(id)).getText().toString();
	}

	@Test
	public void monthsPickedOnTheWheelListTheirSubsidies() throws Exception {
		// logIn returns the intent that the login screen started, so the main screen gets the same
		// extras as after a real login.
		WoMainActivity main = Robolectric.buildActivity(WoMainActivity.class, Backend.logIn("13800000001")).setup().get();
		main.findViewById(R.id.wo_img_subs).performClick();
		ButieInfoActivity query = Robolectric.buildActivity(ButieInfoActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		Calendar lastMonth = Calendar.getInstance();
		// Calendar rolls the year over, so in January this gives December of the previous year,
		// and both default fields must match that.
		lastMonth.add(Calendar.MONTH, -1);
		String last = new SimpleDateFormat("yyyy-MM").format(lastMonth.getTime());
		assertEquals(last, text(query, R.id.et_btinfo_startdate));
		assertEquals(last, text(query, R.id.et_btinfo_enddate));
		pick(query, R.id.et_btinfo_startdate, 2026, 1);
		pick(query, R.id.et_btinfo_enddate, 2026, 2);
		// The picked month 1 must appear zero-padded, as yyyy-MM.
		assertEquals("2026-01", text(query, R.id.et_btinfo_startdate));
		query.findViewById(R.id.btn_butie_search).performClick();
		// The search button does not query by itself: it starts the list screen with the range as
		// extras.
		Intent list = shadowOf(query).getNextStartedActivity();
		assertEquals("2026-02", list.getStringExtra("end_date"));
		ButieListActivity rows = Robolectric.buildActivity(ButieListActivity.class, list).setup().get();
		ListView view = (ListView) rows.findViewById(R.id.butie_listview);
		// Rows come from the back end, so the test waits until an adapter is set.
		Backend.waitFor(() -> view.getAdapter() != null);
		assertEquals(2, view.getAdapter().getCount());
		// getView with a null convertView inflates the second row on its own; amounts are expected
		// with two decimals.
		TextView money = (TextView) view.getAdapter().getView(1, null, view).findViewById(R.id.bu_money);
		assertEquals("30.00", money.getText().toString());
	}

	@Test
	public void aStartAfterTheEndIsRefused() {
		ButieInfoActivity query = Robolectric.setupActivity(ButieInfoActivity.class);
		pick(query, R.id.et_btinfo_startdate, 2026, 3);
		pick(query, R.id.et_btinfo_enddate, 2026, 1);
		query.findViewById(R.id.btn_butie_search).performClick();
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(query).getNextStartedActivity());
	}

	@Test
	public void monthsWithoutSubsidiesToast() throws Exception {
		// Stores the username directly in LOGIN_INFO so the list screen has a user without logging
		// in; commit writes it before the activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE).edit()
				.putString("username", "13800000001").commit();
		Intent list = new Intent(RuntimeEnvironment.getApplication(), ButieListActivity.class)
				.putExtra("start_date", "2025-01").putExtra("end_date", "2025-12");
		Robolectric.buildActivity(ButieListActivity.class, list).setup();
		// The range has no data on the back end, so the screen must toast instead of showing rows.
		Backend.waitFor(() -> "暂无月份返费数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
