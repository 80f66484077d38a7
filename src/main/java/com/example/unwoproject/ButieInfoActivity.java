/*
 * Screen for choosing a month range. Both fields start at the previous month as yyyy-MM, and
 * tapping either opens a wheel picker dialog that writes its chosen time back into that field.
 * Search parses both months, stops with a toast when the start is later than the end, and
 * otherwise opens ButieListActivity with the two strings under request code 44. The return icon
 * closes the screen with result code 33.
 */
package com.example.unwoproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.widget.time.JudgeDate;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ButieInfoActivity extends Activity implements View.OnClickListener {

	ImageView img_butieReturn;
	EditText et_start, et_end;
	Button btn_search;

	/**
	 * Shared by choice_date to parse the current field text when seeding the picker.
	 */
	@SuppressLint("SimpleDateFormat")
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
	WheelMain wheelMain;
	/**
	 * Passed to every WheelMain created here; it is never changed.
	 */
	private boolean hasTime = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.butie_info);

		img_butieReturn = (ImageView) findViewById(R.id.img_butieinfo_return);
		img_butieReturn.setOnClickListener(this);

		et_start = (EditText) findViewById(R.id.et_btinfo_startdate);
		// Removing the key listener stops typing, so the field changes only through the picker.
		et_start.setKeyListener(null);
		et_start.setOnClickListener(this);
		et_end = (EditText) findViewById(R.id.et_btinfo_enddate);
		et_end.setKeyListener(null);
		et_end.setOnClickListener(this);

		btn_search = (Button) findViewById(R.id.btn_butie_search);
		btn_search.setOnClickListener(this);

		// 获取当月未用以前的时间
		String current_month = "";
		Calendar calendar = Calendar.getInstance();
		// Going back one month also rolls the year back in January: MONTH 0 becomes 11 of the
		// prior year, so time is 12.
		calendar.add(Calendar.MONTH, -1);
		int time = calendar.get(Calendar.MONTH) + 1;
		// time is always 1 to 12, so this pads 1 to 9: March gives MONTH 2, then 3, shown as "03".
		if (time > 0 && time < 10) {
			current_month = "0" + time;
		} else {
			current_month = "" + time;
		}
		// The year comes from the same shifted calendar, so January shows the previous year with
		// "-12".
		et_start.setText(new StringBuilder(String.valueOf(calendar
				.get(Calendar.YEAR))).append("-").append(current_month));
		et_end.setText(new StringBuilder(String.valueOf(calendar
				.get(Calendar.YEAR))).append("-").append(current_month));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.img_butieinfo_return:
			ButieInfoActivity.this.setResult(33, new Intent());
			ButieInfoActivity.this.finish();
			break;

		case R.id.et_btinfo_startdate:
			choice_date(et_start);
			break;
		case R.id.et_btinfo_enddate:
			choice_date(et_end);
			break;
		case R.id.btn_butie_search:

			// The start text is not trimmed, but the end text is.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
			String start_date = et_start.getText().toString();
			String end_date = et_end.getText().toString().trim();
			try {
				Date d_start = format.parse(start_date);
				Date d_end = format.parse(end_date);
				// Equal months pass the check because after() is strict.
				if (d_start.after(d_end)) {
					Toast.makeText(ButieInfoActivity.this, "开始时间不能大于结束时间",
							Toast.LENGTH_SHORT).show();
					return;
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

			Intent minIntent = new Intent(ButieInfoActivity.this,
					ButieListActivity.class);
			minIntent.putExtra("start_date", start_date);
			minIntent.putExtra("end_date", end_date);
			startActivityForResult(minIntent, 44);

			break;

		default:
			break;
		}
	}

	/**
	 * Builds a new WheelMain on each call, replacing the field, so the confirm listener reads the
	 * picker of the latest dialog.
	 */
	private void choice_date(final EditText et_current) {

		LayoutInflater inflater = LayoutInflater.from(this);
		final View timepickerview = inflater.inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain = new WheelMain(timepickerview, hasTime);
		wheelMain.screenheight = screenInfo.getHeight();
		String time = et_current.getText().toString();
		Calendar calendar = Calendar.getInstance();
		// Text that doesn't match yyyy-MM leaves the calendar at the current time.
		if (JudgeDate.isDate(time, "yyyy-MM")) {
			try {
				calendar.setTime(dateFormat.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// After parsing "yyyy-MM" the day is 1; MONTH is zero-based and is passed to the picker as
		// is.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		wheelMain.initDateTimePicker(year, month, day);
		new AlertDialog.Builder(this, R.style.Translucent_NoTitle)
				.setTitle("选择时间")
				.setView(timepickerview)
				.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Only confirm writes back; cancel leaves the field unchanged.
								et_current.setText(wheelMain.getTime());
							}
						})
				.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

}
