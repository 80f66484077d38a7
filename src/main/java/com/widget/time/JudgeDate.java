/*
 * Parses strictly, with leniency off, and also requires the parse to consume the whole string, so
 * out-of-range fields or trailing text give false.
 */
package com.widget.time;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

//判断字符串是否为指定格式的日期
public class JudgeDate {

	public static boolean isDate(String str, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		return format.parse(str, position) != null && position.getIndex() == str.length();
	}
}
