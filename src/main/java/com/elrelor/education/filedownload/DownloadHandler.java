/*
 * Runs on the given looper and turns download messages into toasts, notification updates and file
 * opening. msg.arg1 serves as the notification id, the progressMap key and the PendingIntent
 * request code. Code 3 shows the progress percentage, code 2 marks the download complete and opens
 * the file, and codes 0 and 4 toast msg.obj. Every code except 3 removes the progress entry, so
 * later updates for that id lose their percentage.
 */
package com.elrelor.education.filedownload;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.elrelor.education.fragment.MainFragment;

import java.io.File;

class DownloadHandler extends Handler {
	final DownloadService service;
	private Context context;

	public DownloadHandler(DownloadService service, Looper looper,
			Context context) {
		super(looper);
		this.service = service;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		PendingIntent pIntent;
		super.handleMessage(msg);
		if (msg != null) {
			switch (msg.what) {
			case 0:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				// Unlike code 4, this keeps any notification already shown for the id.
				DownloadService.progressMap.remove(msg.arg1);
				break;
			case 3:
				pIntent = PendingIntent.getActivity(service, msg.arg1,
						new Intent(service, MainFragment.class),
						0);
				// The title uses the "name" entry from the message bundle. The percentage is read
				// from progressMap at display time, so a missing entry shows as "null%".
				DownloadService.notification.setLatestEventInfo(service,
						msg.getData().getString("name") + "正在下载",
						DownloadService.progressMap.get(msg.arg1) + "%", pIntent);
				DownloadService.notificationManager.notify(msg.arg1,
						DownloadService.notification);
				break;
			case 2:
				pIntent = PendingIntent.getActivity(service, msg.arg1,
						new Intent(service, MainFragment.class),
						0);
				DownloadService.notification.setLatestEventInfo(service,
						msg.getData().getString("name") + "下载完成", "100%", pIntent);
				DownloadService.notificationManager.notify(msg.arg1,
						DownloadService.notification);
				// The 100% notice is posted and then cancelled straight away, so it shows only
				// briefly. msg.obj must be the downloaded File.
				DownloadService.progressMap.remove(msg.arg1);
				DownloadService.notificationManager.cancel(msg.arg1);
				service.openFile((File) msg.obj, context);// auto open file
				break;

			case 4:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				DownloadService.progressMap.remove(msg.arg1);
				DownloadService.notificationManager.cancel(msg.arg1);
			default:
				break;
			}
		}
	}
}
