package com.elrelor.education.filedownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台下载服务：文件下载到 SD卡 + AppConfig.downloadsDirPath，进度在通知栏显示，
 * 下载完成后打开文件（apk 即安装）。下载线程的消息交给服务线程上的 DownloadHandler：
 * what 3 进度（百分比在 progressMap 中），2 完成（obj 为文件），0/4 失败（obj 为提示文字）；
 * arg1 为通知的id，data 中的 "name" 为下载的名称。
 */
public class DownloadService extends Service {

	private static final String TAG = "DownloadService";

	public static Map<Integer, Integer> progressMap = new HashMap<Integer, Integer>();
	public static Notification notification;
	public static NotificationManager notificationManager;

	private static DownloadHandler handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setWhen(System.currentTimeMillis())
				.build();
		handler = new DownloadHandler(this, getMainLooper(), this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler = null;
	}

	// 在后台下载url，进度和结果通过通知notificationId报告；服务未运行时不下载
	public static void downNewFile(final String url, final int notificationId, final String name) {
		final DownloadHandler h = handler;
		if (h == null) {
			Log.w(TAG, "service not running, " + url + " not downloaded");
			return;
		}
		if (progressMap.containsKey(notificationId))
			return;
		progressMap.put(notificationId, 0);
		new Thread() {
			@Override
			public void run() {
				download(h, url, notificationId, name);
			}
		}.start();
	}

	private static void download(DownloadHandler h, String url, int id, String name) {
		File dir = new File(Environment.getExternalStorageDirectory() + AppConfig.downloadsDirPath);
		if (!dir.exists())
			dir.mkdirs();
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		boolean started = false;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			int total = conn.getContentLength();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					if (total > 0) {
						int percent = (int) (done * 100 / total);
						if (percent != lastPercent) {
							lastPercent = percent;
							progressMap.put(id, percent);
							h.sendMessage(message(h, 3, id, name, null));
							started = true;
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			h.sendMessage(message(h, 2, id, name, file));
		} catch (Exception e) {
			Log.w(TAG, "download " + url + " failed: " + e);
			file.delete();
			if (started)
				h.sendMessage(message(h, 4, id, name, h.service.getString(R.string.msg_ioexception)));
			else
				h.sendMessage(message(h, 0, id, name, h.service.getString(R.string.not_connect_to_network)));
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	private static Message message(DownloadHandler h, int what, int id, String name, Object obj) {
		Message msg = h.obtainMessage(what, id, 0, obj);
		Bundle data = new Bundle();
		data.putString("name", name);
		msg.setData(data);
		return msg;
	}

	// 用系统程序打开下载的文件，apk 即安装
	public void openFile(File file, Context context) {
		String fileName = file.getName();
		String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
		String type;
		if (ext.equals("apk"))
			type = "application/vnd.android.package-archive";
		else
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		if (type == null)
			type = "*/*";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type);
		context.startActivity(intent);
	}
}
