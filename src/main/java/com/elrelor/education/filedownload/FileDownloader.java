package com.elrelor.education.filedownload;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到 SD卡 + dirPath 目录下。
 */
public class FileDownloader {

	private static final String TAG = "FileDownloader";

	// 0 保存成功，-1 失败
	public int DownFile(String url, String dirPath, String fileName) {
		File dir = new File(Environment.getExternalStorageDirectory() + dirPath);
		if (!dir.exists())
			dir.mkdirs();
		File file = new File(dir, fileName);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1)
					out.write(buf, 0, n);
			} finally {
				out.close();
				in.close();
			}
			return 0;
		} catch (Exception e) {
			Log.w(TAG, "DownFile " + url + " failed: " + e);
			// 不留下不完整的文件
			file.delete();
			return -1;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	// 地址中的中文和空格按UTF-8编码，其余字符不变
	private static String encodeUrl(String url) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c > 0x7F || c == ' ') {
				int end = i + 1;
				if (Character.isHighSurrogate(c) && end < url.length())
					end++;
				for (byte b : url.substring(i, end).getBytes("UTF-8"))
					sb.append('%').append(String.format("%02X", b & 0xFF));
				i = end - 1;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
