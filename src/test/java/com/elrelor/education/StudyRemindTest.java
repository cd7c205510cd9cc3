/*
 * Tests the study reminder screen. setReminder types the reminder text, opens the time picker,
 * confirms a time and settles. The alarm is then read from the AlarmManager shadow and the saved
 * text from the remind preferences. The notification comes from firing AlarmBroadCastReceiver with
 * the alarm's own intent. Reopening the activity checks that the stored time is shown again, and
 * the second test covers empty content and cancelling.
 */
package com.elrelor.education;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrelor.eduaction.broadcastrecevers.AlarmBroadCastReceiver;
import com.elrelor.education.activity.StudyRemindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyRemindTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	private StudyRemindActivity setReminder(String content, int hour, int minute) {
		StudyRemindActivity activity = Robolectric.buildActivity(StudyRemindActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.user_info_content)).setText(content);
		activity.findViewById(R.id.set_time_text).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// updateTime sets the picker's fields before the positive button confirms them.
		picker.updateTime(hour, minute);
		picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		settle();
		return activity;
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
	}

	@Test
	public void pickedTimeSetsDailyAlarmWhoseReceiverNotifies() {
		StudyRemindActivity activity = setReminder("背单词", 7, 5);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The alarm repeats daily: 24*60*60*1000 = 86,400,000 ms.
		assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
		// The PendingIntent's saved intent is what the receiver gets when the alarm fires, so it
		// is reused to fire the receiver by hand.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmBroadCastReceiver.class.getName(), fired.getComponent().getClassName());
		// Hour and minute are zero-padded, so 7 and 5 show as 07:05.
		assertEquals("设置闹钟时间为07:05", ((TextView) activity.findViewById(R.id.time_text)).getText().toString());
		SharedPreferences prefs = app.getSharedPreferences("remind", 0);
		assertEquals("背单词", prefs.getString("info", ""));
		// A new activity reads the stored state, so the time line and the cancel button survive
		// reopening.
		StudyRemindActivity reopened = Robolectric.buildActivity(StudyRemindActivity.class).setup().get();
		assertEquals("设置闹钟时间为07:05", ((TextView) reopened.findViewById(R.id.time_text)).getText().toString());
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.cancel_text).getVisibility());

		// Firing the receiver posts a notification whose text is the saved reminder content.
		new AlarmBroadCastReceiver().onReceive(app, fired);
		Notification shown = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("背单词", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("学习提醒", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

		// A second reminder replaces the content; notifications are cleared first so get(0) is the
		// one from the new alarm.
		setReminder("读绘本", 8, 0);
		app.getSystemService(android.app.NotificationManager.class).cancelAll();
		new AlarmBroadCastReceiver().onReceive(app, shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent());
		shown = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("读绘本", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void emptyContentToastsAndCancelClearsAlarmAndState() {
		StudyRemindActivity empty = Robolectric.buildActivity(StudyRemindActivity.class).setup().get();
		empty.findViewById(R.id.set_time_text).performClick();
		// Empty content stops before the picker opens, so no dialog or alarm exists.
		assertEquals("提醒内容为空，请填写", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(alarms().getNextScheduledAlarm());

		StudyRemindActivity activity = setReminder("读绘本", 20, 30);
		// Cancel removes the alarm, empties the remind preferences, clears the input and shows
		// set_time_text again.
		activity.findViewById(R.id.cancel_text).performClick();
		assertNull(alarms().getNextScheduledAlarm());
		assertTrue(app.getSharedPreferences("remind", 0).getAll().isEmpty());
		assertEquals("", ((EditText) activity.findViewById(R.id.user_info_content)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.set_time_text).getVisibility());
	}
}
