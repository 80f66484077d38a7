package com.example.unwoproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.example.unwoproject.adapter.PoiListAdapter;
import com.example.unwoproject.adapter.UserInfoAdapter;
import com.example.unwoproject.inter.Contacts;
import com.example.unwoproject.net.NetTask;
import com.example.unwoproject.util.BaiDuToGCJConvert;
import com.example.unwoproject.util.DateTools;
import com.example.unwoproject.util.MyDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	@Test
	public void myDialogHandsOnTheTypedCardNumber() {
		String[] got = new String[1];
		MyDialog dialog = new MyDialog(Robolectric.setupActivity(Activity.class), "card", text -> got[0] = text);
		dialog.show();
		((EditText) dialog.findViewById(R.id.et_dialog_num)).setText("9000000000000001");
		dialog.findViewById(R.id.btn_dialog_sure).performClick();
		assertEquals("9000000000000001", got[0]);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void netTaskAnswersGetAndPostAtTheHandler() throws Exception {
		Backend.start();
		List<Object[]> got = new ArrayList<Object[]>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(new Object[] { msg.what, msg.obj });
			}
		};
		Activity activity = Robolectric.setupActivity(Activity.class);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("phonenumber", "13800000001");
		new NetTask(activity, handler, 0).execute(Contacts.URL_USER_INFO, params);
		Backend.waitFor(() -> got.size() == 1);
		assertEquals(0, got.get(0)[0]);
		assertEquals("正常在用", new JSONObject((String) got.get(0)[1]).getString("num_state"));
		new NetTask(activity, handler, 1).execute(Contacts.URL_AGREE, "userid=13800000001&contacts=&content=ok");
		Backend.waitFor(() -> got.size() == 2);
		assertEquals(1, got.get(1)[0]);
		assertEquals(0, new JSONObject((String) got.get(1)[1]).getInt("status"));
	}

	@Test
	public void adapterRowsShowTheirItems() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		MKPoiInfo poi = new MKPoiInfo();
		poi.name = "中国石油加油站(东单)";
		poi.address = "东城区东单北大街1号";
		TextView poiRow = (TextView) new PoiListAdapter(activity, Arrays.asList(poi)).getView(0, null, null)
				.findViewById(R.id.poi_list_item_textView);
		assertTrue(poiRow.getText().toString().contains(poi.name + "\n"));
		assertTrue(poiRow.getText().toString().contains(poi.address + "\n"));

		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("icon", R.drawable.icon_userinfo);
		item.put("name", "号码");
		item.put("content", "13800000001");
		View userRow = new UserInfoAdapter(activity, new ArrayList<HashMap<String, Object>>(Arrays.asList(item)))
				.getView(0, null, null);
		assertEquals("号码", ((TextView) userRow.findViewById(R.id.user_item_name)).getText().toString());
		assertEquals("13800000001", ((TextView) userRow.findViewById(R.id.user_item_content)).getText().toString());
		assertNotNull(((ImageView) userRow.findViewById(R.id.user_item_icon)).getDrawable());
	}

	@Test
	public void dayAfterCrossesTheMonthsEnd() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		assertEquals("2026-03-02 08:00:00",
				day.format(DateTools.getDayAfter(day.parse("2026-01-31 08:00:00"), 'd', 30)));
		assertEquals("2026-02-28 08:00:00",
				day.format(DateTools.getDayAfter(day.parse("2026-01-31 08:00:00"), 'm', 1)));
	}

	@Test
	public void baiduPointsConvertToGcjAndBack() {
		GeoPoint gcj = BaiDuToGCJConvert.convertPoint(new GeoPoint(39915000, 116404000));
		// GCJ-02 to BD-09, the inverse transform, must give the point back
		double x = gcj.getLongitudeE6() / 1e6, y = gcj.getLatitudeE6() / 1e6, xPi = Math.PI * 3000 / 180;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
		assertEquals(116.404, z * Math.cos(theta) + 0.0065, 2e-6);
		assertEquals(39.915, z * Math.sin(theta) + 0.006, 2e-6);
		assertEquals(116.3976, x, 1e-3);
	}
}
