/*
 * Turns an alarm broadcast into a status-bar notification. The intent extras supply the text
 * ("info") and the id ("id", default 1), and tapping the notification opens StudyRemindActivity.
 * The id is both the notification id and the PendingIntent request code, so a later alarm with the
 * same id replaces the earlier notification and its pending intent.
 */
package com.elrelor.eduaction.broadcastrecevers;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.elrelor.education.R;
import com.elrelor.education.activity.StudyRemindActivity;

public class AlarmBroadCastReceiver extends BroadcastReceiver {

	private int notificationId;

	@SuppressLint("SdCardPath")
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String contentStr = bundle.getString("info");
		notificationId = bundle.getInt("id", 1);

		Intent notificationIntent;
		PendingIntent pIntent;
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_launcher, contentStr, System.currentTimeMillis());

		// Auto-cancel removes the notification as soon as the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.sound = Uri.parse("file:///sdcard/notification/ringer.mp3");
		notification.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");

		notificationIntent = new Intent(context, StudyRemindActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_UPDATE_CURRENT keeps any existing PendingIntent with this request code but gives it
		// the new intent's contents.
		pIntent = PendingIntent.getActivity(context, notificationId, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context, "学习提醒", contentStr, pIntent);
		mNotificationManager.notify(notificationId, notification);
	}

}
