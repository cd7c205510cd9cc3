/*
 * Handles the OK button of the settings clear-cache dialog. It shows a toast, then passes the
 * external storage path plus AppConfig.pdfDirPath to Utils.CleanFileList, on the UI thread that
 * delivers dialog clicks.
 */
package com.elrelor.education.fragment;

import android.content.DialogInterface;
import android.os.Environment;

import com.elrelor.education.AppConfig;
import com.elrelor.education.Utils.Utils;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
	
	final SettingsFragment owner;
	
	ClearCacheConfirmListener(SettingsFragment frag) {
		owner = frag;
	}
	
	@Override
	public void onClick(DialogInterface dlg, int i) {
		Utils.ShowToast(owner.appContext, "正在清除，请稍等……");
		Utils.CleanFileList(Environment.getExternalStorageDirectory() + AppConfig.pdfDirPath);
	}
}
