package com.elrelor.education.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TimePicker;

import com.elrelor.eduaction.broadcastrecevers.AlarmBroadCastReceiver;

import java.util.Calendar;
import java.util.Random;

class StudyRemindTimeSetListener implements TimePickerDialog.OnTimeSetListener{
	final StudyRemindActivity activity;
	
	StudyRemindTimeSetListener(StudyRemindActivity studyRemindActivity){
		this.activity = studyRemindActivity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Uses today's date at the picked hour and minute, with seconds and milliseconds zeroed,
		// or tomorrow's when that time of day has already passed.
		activity.calendar.setTimeInMillis(System.currentTimeMillis());
		activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		activity.calendar.set(Calendar.MINUTE, minute);
		activity.calendar.set(Calendar.SECOND, 0);
		activity.calendar.set(Calendar.MILLISECOND, 0);
		if (activity.calendar.getTimeInMillis() < System.currentTimeMillis())
			activity.calendar.add(Calendar.DAY_OF_MONTH, 1);
		
		Intent alarmReceiverIntent = new Intent(activity.context,
				AlarmBroadCastReceiver.class);
		Bundle bundle = new Bundle();
		bundle.putString("info", activity.content + "");
		Random random = new Random();
		// The id is a random number from 0 to 99 handed to the receiver. The PendingIntent request
		// code is always 0; FLAG_UPDATE_CURRENT puts this reminder's extras in the one held.
		int ID = random.nextInt(100);
		bundle.putInt("id", ID);
		alarmReceiverIntent.putExtras(bundle);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity.context,
				0, alarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		activity.alarmManager.set(AlarmManager.RTC_WAKEUP,
				activity.calendar.getTimeInMillis(), pendingIntent);
		// Repeats every AlarmManager.INTERVAL_DAY, so once a day from the chosen time.
		activity.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				activity.calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				pendingIntent);
		String str = "设置闹钟时间为" + activity.formatTwoDigits(hourOfDay) + ":"
				+ activity.formatTwoDigits(minute);
		activity.timeText.setText(str);
		// Stores the reminder content under "info" and the shown time text under "time".
		activity.prefsEditor.putString("info", activity.content).commit();
		activity.prefsEditor.putString("time", str).commit();
	}
}
