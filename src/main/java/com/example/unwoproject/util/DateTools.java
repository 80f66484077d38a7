/*
 * Static helpers that format, parse and shift dates with shared SimpleDateFormat instances and
 * Calendar, plus queries on the current date and time. Several methods store their result in the
 * shared rightNow field and return it right after, so the field only holds the last value any of
 * them produced. The parsing helpers return null on failure instead of throwing.
 */
package com.example.unwoproject.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 * 类　名：DateTools
 * </p>
 * <p>
 * 说　明：时间转换
 * </p>
 * 
 */

public class DateTools {
	
	/**
	 * Scratch field written by getSystemTime, the current-time string methods and the parse
	 * helpers, and no method reads it before writing it.
	 */
	private static Date rightNow = null;
	// 日期格式(非常完整)
	private static SimpleDateFormat fullSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	// 日期格式(缩写)
	private static SimpleDateFormat shortSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	// 自定义格式
	private static SimpleDateFormat SelfDateFormat = new SimpleDateFormat("yyyy/MM/dd");
	private static SimpleDateFormat dateFormatByYyyyMM = new SimpleDateFormat("yyyy-MM");
	private static SimpleDateFormat DateFormatyyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat dateFormatByMdhm = new SimpleDateFormat("");
	private static SimpleDateFormat timeFormatByhm = new SimpleDateFormat("");
	
	 /*
	  * 获取某个时间之后的某个时间
	  * @param   source
	  * @param     timeUnit  
	  * @year     y
	  * @month    m
	  * @day      d
	  * @hour     h
	  * @minute   f
	  * 其他按天计算
	  * @param     interval
	  */
	public static Date getDayAfter(Date source, char timeUnit, int interval) {
		// Starts from the source instant, keeping its time of day, and adds interval to the chosen
		// field, so a negative interval moves back. Calendar carries overflow into larger fields
		// and clamps the day, so one month after the 31st lands on the last day of a 30-day month.
		Calendar dest = Calendar.getInstance();
		dest.setTime(source);
		switch (timeUnit) {
			case 'y':
				dest.add(Calendar.YEAR, interval);
				break;
			case 'm':
				dest.add(Calendar.MONTH, interval);
				break;
			// Adding to DAY_OF_WEEK moves the date by whole days, so 'd' and any unknown unit
			// letter shift by days. 'h' uses HOUR, which also shifts by plain hours.
			case 'd':
				dest.add(Calendar.DAY_OF_WEEK, interval);
				break;
			case 'h':
				dest.add(Calendar.HOUR, interval);
				break;
			case 'f':
				dest.add(Calendar.MINUTE, interval);
				break;
			default:
				dest.add(Calendar.DAY_OF_WEEK, interval);
				break;
		}
		return dest.getTime();
	}
	
	
	/*
	 * 将java.util.Date转换成 java.sql.Date
	 */
	public static java.sql.Date changeToSqlDate(Date source) {
		// Keeps the full millisecond value, including the time of day, and a null source throws a
		// NullPointerException.
		return new java.sql.Date(source.getTime());
	}
	
	/*
	 * 得到现在时间(Date类型)
	 */
	public static Date getSystemTime() {
		rightNow = new Date();
		return rightNow;
	}
	
	 /*
	  * 获得现在年份
	  * @return calendar.get(Calendar.YEAR)
	  */
	public static int getYearBySystemTime() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}
	
	 /**
	  * 获得现在月份
	  * @return calendar.get(Calendar.MONTH)+1
	  */
	public static int getMonthBySystemTime() {
		Calendar calendar = Calendar.getInstance();
		// Calendar months start at 0, so one is added to give 1 to 12.
		return calendar.get(Calendar.MONTH)+1;
	}
	
	 /**
	  * 获得现在天份
	  * @return calendar.get(Calendar.DATE)
	  */
	public static int getDayBySystemTime() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DATE);
	}
	
	/**
	  * 获得现在小时
	  * @return calendar.get(Calendar.HOUR_OF_DAY)
	  */
	public static int getHourBySystemTime() {
		Calendar calendar = Calendar.getInstance();
		// HOUR_OF_DAY gives the 24-hour value, from 0 to 23.
		return calendar.get(Calendar.HOUR_OF_DAY);
	}
	
	 /**
	  * 获得现在分钟(DateFormat -> 分)
	  * @return calendar.get(Calendar.MINUTE)
	 * minute
	  */
	public static int getMinuteBySystemTime() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.MINUTE);
	}
	
	 /**
	  * 得到现在时间(String类型 -> yyyy-MM-dd HH:mm:ss)
	  */
	public static String getSystemTimeByFullString() {
		rightNow = new Date();
		return fullSimpleDateFormat.format(rightNow);
	}
	
	/*
	 * Date -> String yyyy-MM-dd HH:mm:ss 
	 */
	public static String getByFullString(Date _date) {
		return fullSimpleDateFormat.format(_date);
	}
	
	/*
	 * 得到现在时间(String类型 -> yyyy-MM-dd)
	 */
	public static String getSystemTimeByShortString() {
		rightNow = new Date();
		return shortSimpleDateFormat.format(rightNow);
	}
	
	/*
	 * DATE -> yyyy-MM-dd
	 */
	public static String getTimeByShortString(Date _date) {
		return shortSimpleDateFormat.format(_date);
	}
	
	/*
	 * 获得现在时间(dateFormatByMdhm 格式)
	 */
	public static String getSystemTimeByMdhm() {
		rightNow = new Date();
		return dateFormatByMdhm.format(rightNow);
	}
	
	/*
	 * 获得时间(dateFormatByMdhm 格式)
	 * @param _date (String)
	 * @return
	 */
	public static String getTimeByMdhm(String _date) {
		String retuval = null;
		try {
			// The input must match yyyy-MM-dd HH:mm:ss. Any parse or format failure, including
			// null input, is swallowed and null is returned.
			rightNow = fullSimpleDateFormat.parse(_date);
			retuval = dateFormatByMdhm.format(rightNow);
		} catch (Exception ignore) {
		}
		return retuval;
	}
	
	public static String getTimeByMdhm(Date _date) {
		return dateFormatByMdhm.format(_date);
	}
	
	// 转换
	public static String getDateByFormat(Date _date,String df)
	{
		// A new formatter is built on each call, so an invalid pattern throws
		// IllegalArgumentException to the caller.
		SimpleDateFormat sdf = new SimpleDateFormat(df);
		return sdf.format(_date);
	}
	
	/*
	 * 转换成Date
	 * @param _calendar
	 */
	public static Date convert(Calendar _calendar) {
		return _calendar.getTime();
	}
	
	/*
	 * 转换成calendar
	 * @param String:yyyy-MM-dd
	 * @return Calendar
	 */
	public static Calendar convert(Date _date) {
		// Copies only year, month and day into a Calendar made from the current instant. The
		// result keeps the current time of day, not the source's, so a 09:00 source read at 15:30
		// gives the source date at 15:30.
		String[] in = shortSimpleDateFormat.format(_date).split("-");
		Calendar dest = Calendar.getInstance();
		dest.set(Calendar.YEAR, Integer.parseInt(in[0]));
		// Calendar 的月份从 0 开始
		dest.set(Calendar.MONTH, Integer.parseInt(in[1]) - 1);
		dest.set(Calendar.DAY_OF_MONTH, Integer.parseInt(in[2]));
		return dest;
	}
	
	/*
	 * 转换成Date类型
	 * @param 日期：String
	 * @return 日期：Date
	 */
	public static Date convert(String inDay) {
		try {
			// The formatter is lenient by default, so out-of-range fields roll over instead of
			// failing, and any text after a valid date is ignored.
			rightNow = shortSimpleDateFormat.parse(inDay);
		} catch (ParseException e) {
			rightNow = null;
		}
		return rightNow;
	}
	
	/*
	 * 转换成Date类型(通过自定义的格式转换)
	 * @param 日期：String
	 * @return 日期：Date
	 */
	public static Date convertInSelfDateFormat(String inDay) {
		try {
			rightNow = SelfDateFormat.parse(inDay);
		} catch (ParseException e) {
			rightNow = null;
		}
		return rightNow;
	}
	
	/*
	 * 转换成Date类型(通过自定义格式转换)
	 */
	public static Date convertInSelfDateFormat(String inDay, String sdf) {
		try {
			// The formatter is built inside the try, so an invalid pattern string also gives null.
			SimpleDateFormat df = new SimpleDateFormat(sdf);
			rightNow = df.parse(inDay);
		} catch (Exception ignore) {
			rightNow = null;
		}
		return rightNow;
	}
	
	/*
	 * 将Date->String
	 * @param 日期(Date)：yyyy-MM
	 * @return 时间：String
	 */
	public static String getDateFormatByYyyyMM(Date inDay) {
		String retuval = null;
		try {
			// A null date makes format throw, which is caught and becomes a null result.
			retuval = dateFormatByYyyyMM.format(inDay);
		} catch (Exception ignore) {
		}
		return retuval;
	}
	
	/*
	 * 获取这个月份有多少个工作日(周一至周五)
	 * @param   year:日期
	 * @param  month:日期
	 * @return 天数:int
	 */
	public static int getWorkDaysInMonth(Integer year, Integer month) {
		int count = 0;
		// month is 1-based. The Calendar is set to day 1 of that month and then walked forward one
		// day at a time.
		Calendar inMonth = Calendar.getInstance();
		inMonth.set(Calendar.YEAR, year);
		inMonth.set(Calendar.MONTH, month - 1);
		inMonth.set(Calendar.DAY_OF_MONTH, 1);

		for (int i = 1; i <= 31; i++) {

			// DAY_OF_WEEK values 2 to 6 are Monday to Friday, so only weekdays are counted.
			switch (inMonth.get(Calendar.DAY_OF_WEEK)) {
			case 2:
				count++;
				break;
			case 3:
				count++;
				break;
			case 4:
				count++;
				break;
			case 5:
				count++;
				break;
			case 6:
				count++;
				break;
			default:
				break;
			}
			inMonth.add(Calendar.DAY_OF_MONTH, 1);

			// The walk stops once it crosses into the next month, so shorter months end before 31
			// steps. A 28-day month starting on a Monday gives four full weeks and a count of 20.
			if (inMonth.get(Calendar.MONTH) != month - 1)
				break;
		}

		return count;
	}
	
	/*
	 * 获得今天的日期
	 * yyyy-M-d, format 为 true 时补零
	 */
	public static String getCurrentDate(boolean format) {
		String strMonth;
		String strDate;
		int y,m,d;
		Calendar c = Calendar.getInstance();
		
		y = c.get(Calendar.YEAR);
		m = c.get(Calendar.MONTH) + 1;
		d = c.get(Calendar.DAY_OF_MONTH);

		// whether to use format
		if (format) {
			// With format true, month 3 and day 7 become 03 and 07, and without it they stay 3 and
			// 7.
			if (m < 10) {
				strMonth = "0" + m;
			} else {
				strMonth = "" + m;
			}
			if (d < 10) {
				strDate = "0" + d;
			} else {
				strDate = "" + d;
			}
		} else {
			strMonth = m + "";
			strDate = d + "";
		}
		return y + "-" + strMonth + "-" + strDate;
	}
	
	
	/*
	 * 获得今天的星期
	 */
	public static String getCurrentDay() {
		Calendar cal = Calendar.getInstance();
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

		String rtVal = "";
		switch (dayOfWeek) {
		case 1:
			rtVal = "";
			break;
		case 2:
			rtVal = "";
			break;
		case 3:
			rtVal = "";
			break;
		case 4:
			rtVal = "";
			break;
		case 5:
			rtVal = "";
			break;
		case 6:
			rtVal = "";
			break;
		case 7:
			rtVal = "";
			break;
		}
		return rtVal;
	}
	


	/**
	 * 转换为时间格式
	 * @param convertDate 待转化的时间
	 * @return 转换后的时间，失败为 null
	 */
	public static Date getTimeStringByFullString(String convertDate) {
		Date timeString = null;
		try {
			// On failure, including null input, the stack trace is printed and null is returned.
			timeString = fullSimpleDateFormat.parse(convertDate);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return timeString;
	}
	
	 public static void main(String[] args){
		 
		 
	        Date ddd;
	        String str2 = "";  
	        SimpleDateFormat simpleDateFormat = new  SimpleDateFormat(""); 
	        ddd = null;
	        try {
	        	ddd = simpleDateFormat.parse(str2);
			} catch (ParseException e) {
				e.printStackTrace();
			}
	        
			SimpleDateFormat formatter = new SimpleDateFormat("");  
			Date curDate    =   new    Date(System.currentTimeMillis());
			str2   =   formatter.format(ddd);    
			
			System.out.println("30天后的日期："+formatter.format(getDayAfter(ddd,'d',30)));
	 }
}
