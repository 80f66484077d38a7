/*
 * Fetches and lists monthly records for a date range. onCreate reads the stored username and the
 * start and end dates passed by the calling screen, then posts them with page index "0" to
 * URL_BUTIE_LIST behind a progress dialog. On a reply with status 0, json_data turns each dataList
 * entry into a map of date, oil, money and state and shows them through ButieListAdapter. The
 * return icon closes the screen with result code 55.
 */
package com.example.unwoproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.unwoproject.adapter.ButieListAdapter;
import com.example.unwoproject.inter.Contacts;
import com.example.unwoproject.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButieListActivity extends Activity implements View.OnClickListener,Contacts {

	ListView mlView;
	ImageView img_return;
	/**
	 * Rows are only appended here and never cleared, since the request runs once, from onCreate.
	 */
	ArrayList<HashMap<String, String>> arrHashMaps;
	String start_date;
	String end_date;
	
	SharedPreferences mhPreferences;
	String user_phonenumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.butie_list);
		
		mhPreferences = getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE);
		user_phonenumber=mhPreferences.getString("username","0");
		
		img_return = (ImageView) findViewById(R.id.img_bulist_return);
		img_return.setOnClickListener(this);
		mlView = (ListView) findViewById(R.id.butie_listview);
		arrHashMaps = new ArrayList<HashMap<String, String>>();

		Bundle mbBundle = getIntent().getExtras();
		// Without extras both dates stay null and are still put into the request.
		if (mbBundle != null) {

			start_date = mbBundle.getString("start_date");
			end_date = mbBundle.getString("end_date");
		}

		MyProgressDialog.show(ButieListActivity.this, true, true);
		post_butie_list();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.img_bulist_return:

			this.setResult(55, new Intent());
			finish();
			break;

		default:
			break;
		}
	}

	private void post_butie_list() {

		RequestParams params = new RequestParams();
		params.put("phonenumber", user_phonenumber);
		params.put("start_date", start_date);
		params.put("end_date", end_date);
		// Only the first page is ever requested.
		params.put("pageIndex", "0");
		AsyncHttpClient client = new AsyncHttpClient();

		client.post(URL_BUTIE_LIST, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						// A null response makes new String throw NullPointerException, which shows
						// the network-failure toast.
						try {
							MyProgressDialog.cancel();
							System.out.println("ww---------补贴列表 success=="
									+ new String(response));
							json_data(new String(response));
						} catch (NullPointerException e) {
							Toast.makeText(ButieListActivity.this, "网络连接失败，请检查网络",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] response, Throwable error) {
						try {

							MyProgressDialog.cancel();
							System.out.println("ww---------补贴列表 failed=="
									+ new String(response));

						} catch (NullPointerException e) {
							Toast.makeText(ButieListActivity.this, "网络连接失败，请检查网络",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
	}

	private void json_data(String result) {

		try {

			JSONObject mjObject = new JSONObject(result);
			int status = mjObject.getInt("status");
			// Any other status shows nothing and leaves the list empty.
			if (status == 0) {
				String datalist = mjObject.getString("dataList");
				// The "dataList" value is read as text and parsed again as an array, so it must be
				// array JSON.
				JSONArray jsArray = new JSONArray(datalist);

				if (jsArray != null && jsArray.length() == 0) {

					Toast.makeText(ButieListActivity.this, "暂无月份返费数据",
							Toast.LENGTH_SHORT).show();

				} else if (jsArray != null) {

					for (int i = 0; i < jsArray.length(); i++) {
						HashMap<String, String> haMap = new HashMap<String, String>();
						JSONObject json_data = jsArray.getJSONObject(i);
						haMap.put("date", json_data.getString("bdate"));
						// Every row gets the fixed oil value "100L" rather than a value from the
						// reply.
						haMap.put("oil", "100L"); // 此处没有
						haMap.put("money", json_data.getString("bmoney"));
						String state = json_data.getString("bstate");
						// An empty bstate becomes "1": an entry with "bstate":"" stores state "1".
						if (state.equals("")) {
							
							state ="1";
						}
						haMap.put("state",state );

						arrHashMaps.add(haMap);

					}
					// The adapter is set once, after all rows are added.
					ButieListAdapter buListAdapter = new ButieListAdapter(
							ButieListActivity.this, arrHashMaps);
					mlView.setAdapter(buListAdapter);
				}
			}
		} catch (JSONException e) {
			// A missing key in one entry aborts the loop: earlier rows stay in arrHashMaps, but no
			// adapter is set.
			e.printStackTrace();
		}

	}

}
