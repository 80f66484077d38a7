/*
 * Sets up two number pickers found in a given view: years from START_YEAR to END_YEAR and months 1
 * to 12. initDateTimePicker takes a zero-based month, as Calendar does, and shows it one higher,
 * so month 0 appears as 1.
 */
package com.widget.time;

import android.view.View;
import android.widget.NumberPicker;

import com.example.unwoproject.R;

//年月选择滚轮
public class WheelMain {
	private static final int START_YEAR = 1990, END_YEAR = 2100;
	public int screenheight;
	private final NumberPicker wv_year;
	private final NumberPicker wv_month;

	public WheelMain(View view, boolean hasTime) {
		wv_year = (NumberPicker) view.findViewById(R.id.year);
		wv_month = (NumberPicker) view.findViewById(R.id.month);
	}

	/** month 从 0 开始，同 Calendar */
	public void initDateTimePicker(int year, int month, int day) {
		wv_year.setMinValue(START_YEAR);
		wv_year.setMaxValue(END_YEAR);
		wv_year.setValue(year);
		wv_month.setMinValue(1);
		wv_month.setMaxValue(12);
		wv_month.setValue(month + 1);
	}

	/** yyyy-MM */
	public String getTime() {
		// %02d pads single-digit months, so month 3 reads "03".
		return String.format("%d-%02d", wv_year.getValue(), wv_month.getValue());
	}
}
