/*
 * Asks the server for a newer app version off the UI thread, then reports the result.
 * doInBackground calls ServerRequests.GetAppNewVersion with the fragment's versionCode and
 * versionInfo and stores the returned code in the fragment's errorCode. onPostExecute, on the UI
 * thread, shows ErrorMsgSvr's message for that code on failure, or the APK download prompt on
 * success.
 */
package com.elrelor.education.fragment;

import android.os.AsyncTask;

import com.elrelor.education.ItemRecord;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.filedownload.PluginTipsHelper;

public class VersionCheckTask extends AsyncTask<Void, Void, Boolean> {
	
	final SettingsFragment owner;
	
	public VersionCheckTask(SettingsFragment fragment) {
		owner = fragment;
	}
	
	/*
	 * Heavy work method
	 */
	protected Boolean checkVersion(Void... p) {
		if (owner.versionInfo == null) 
			owner.versionInfo = new ItemRecord();
		try {
			owner.errorCode = ServerRequests.GetAppNewVersion(owner.appContext, owner.versionCode, owner.versionInfo);
			// 0 means success; any other code returns false. An exception skips the assignment and
			// leaves errorCode at its last value, -1 before any answer, so the toast then shows
			// ErrorMsg(-1).
			if (0 != owner.errorCode) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/*
	 * Result show method
	 */
	protected void onVersionChecked(Boolean result) {
        super.onPostExecute(result);
        
        if (!result) {
        	// show checking version failed
			Utils.ShowToast(owner.appContext, ErrorMsgSvr.ErrorMsg(owner.errorCode));
        } else {
        	// show the download tips
      		PluginTipsHelper.DownLoadApkTips(owner.appContext, "", "");
        }
	}
	
	@Override
    protected Boolean doInBackground(Void... param) {
		return checkVersion(param);
	}
	
	@Override
    protected void onPostExecute(Boolean result) {
		onVersionChecked(result);
    }
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
	}
}
