/*
 * Stores the date picked in the birthday dialog on the PersonalInfoActivity and refreshes the
 * birthday label. It then parses that label back to epoch milliseconds and saves them as a decimal
 * string in userInfo.birthday.
 */
package com.elrelor.education.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 设置出生日期的监听器
 * 
 */
class PersonalInfoDateListener implements DatePickerDialog.OnDateSetListener
{
	final PersonalInfoActivity activity;

	PersonalInfoDateListener(PersonalInfoActivity personalInfoActivity)
	{
		activity	=	personalInfoActivity;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth)
	{
		//store the picked date
		activity.year	=	year;
		activity.month	=	monthOfYear;
		activity.day	=	dayOfMonth;
		
		// The label must be updated first, because the millisecond value is parsed from its text;
		// if that text is not in yyyy-MM-dd form the parse fails and userInfo.birthday keeps its
		// old value.
		activity.updateBirthdayText();
		
		//change the date to milliseconds
		try	
		{
			long ms	=	0;
			// The format uses the default time zone, so for example 2000-01-01 becomes the
			// milliseconds of local midnight on that day.
			SimpleDateFormat df	=	new SimpleDateFormat("yyyy-MM-dd");
			ms	=	df.parse(activity.birthdayText.getText().toString().trim()).getTime();
			
			activity.userInfo.birthday	=	"" + ms;
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
	}
}
