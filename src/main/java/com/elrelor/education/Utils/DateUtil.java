package com.elrelor.education.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 解析 "yyyy-MM-dd" 格式的日期（生日），月份从0开始，与DatePickerDialog一致。
 */
public class DateUtil {

	private static final String FORMAT = "yyyy-MM-dd";

	private Calendar calendar;

	public DateUtil(String date) throws ParseException {
		if (date == null)
			throw new ParseException("null date", 0);
		SimpleDateFormat df = new SimpleDateFormat(FORMAT, Locale.US);
		df.setLenient(false);
		calendar = Calendar.getInstance();
		calendar.setTime(df.parse(date.trim()));
	}

	public String getDateString() {
		return new SimpleDateFormat(FORMAT, Locale.US).format(calendar.getTime());
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
