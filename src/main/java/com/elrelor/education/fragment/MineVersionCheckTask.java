/*
 * Asks the server for a newer app version off the UI thread; the request takes the fragment's
 * versionCode, fills versionInfo and sets resultCode. Back on the UI thread, a nonzero code or an
 * exception gives a toast with the mapped error text, while success shows the download prompt. As
 * a raw AsyncTask, execute must be given a Void[], or the cast in doInBackground fails.
 */
package com.elrelor.education.fragment;

import android.os.AsyncTask;

import com.elrelor.education.ItemRecord;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.filedownload.PluginTipsHelper;

/**
 * 检测版本更新任务
 */
@SuppressWarnings("rawtypes")
public class MineVersionCheckTask extends AsyncTask {
	final MineFragment fragment;
	public MineVersionCheckTask(MineFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Object doInBackground(Object... params) {
		return checkVersion((Void[])params);
	}
	@Override
	protected void onPostExecute(Object result) {
		showResult((Boolean)result);
	}
	
	/**
	 * 从服务器端检测版本更新
	 */
	protected Boolean checkVersion(Void... params) {
		// An exception clears flag, so the error text is shown, not the download prompt.
		boolean flag = true;
		// GetAppNewVersion fills this record on success.
		if (fragment.versionInfo == null)
			fragment.versionInfo = new ItemRecord();
		try {
			// resultCode is written on the background thread and read in showResult after
			// doInBackground returns.
			fragment.resultCode = ServerRequests.GetAppNewVersion(MineFragment.context,fragment.versionCode,fragment.versionInfo);
			if (0 != fragment.resultCode) {
				flag=false;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			flag=false;
		}
		return flag;
	}
	
	/**
	 * 服务端检测版本更新完成后显示结果
	 */
	protected void showResult(Boolean flag){
		super.onPostExecute(flag);
		if (!flag) {
			// If the request threw before assigning, resultCode still holds its earlier value, and
			// that value's message is shown.
			Utils.ShowToast(MineFragment.context, ErrorMsgSvr.ErrorMsg(fragment.resultCode));
		}
		else {
			//提示下载安装包
			PluginTipsHelper.DownLoadApkTips(MineFragment.context,"","");
		}
	}
}
