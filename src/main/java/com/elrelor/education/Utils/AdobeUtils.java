/*
 * Checks whether a named package is installed and, if it is not, asks PluginTipsHelper to offer
 * its APK for download from serverHost. Also builds a view intent for a PDF stored under
 * pdfDirPath on external storage. The download URLs are concatenated at call time, so they reflect
 * the current serverHost.
 */
package com.elrelor.education.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.elrelor.education.AppConfig;
import com.elrelor.education.filedownload.PluginTipsHelper;

import java.io.File;

public class AdobeUtils {
	
	
	public static void JudgeFlashPlayerExist(Context context) {
		// The installed branch is empty, so nothing happens when the package is already present.
		if (PluginTipsHelper.isPackageInstalled(context, "com.adobe.flashplayer")) {
		} else {
			PluginTipsHelper.DownLoadApkTips(context, "http://" + AppConfig.serverHost + "/Uploads/apk/Adobe_Flash_Player.apk",
					"Adobe_Flash_Player");
		}
		
	}


	public static void JudgeFlashReaderExist(Context context) {
		if (PluginTipsHelper.isPackageInstalled(context, "com.adobe.reader")) {
		} else {
			PluginTipsHelper.DownLoadApkTips(context, "http://" + AppConfig.serverHost + "/Uploads/apk/Adobe_Flash_Reader.apk",
					"Adobe_Flash_Reader");
		}
	}
	
	/**
	 * strpath is a file name relative to pdfDirPath; for example, "a.pdf" resolves to <external
	 * storage>/elrelor/pdfFiles/a.pdf.
	 */
	public static Intent getPdfFileIntent( String strpath )
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// Lets the intent be started from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()+AppConfig.pdfDirPath + strpath));
		intent.setDataAndType(uri, "application/pdf");
		return intent;
	}
}
