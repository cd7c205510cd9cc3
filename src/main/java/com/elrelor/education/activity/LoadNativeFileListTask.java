/*
 * Loads the downloaded-file list for a NativeDownloadedFileActivity off the UI thread.
 * onPreExecute shows a waiting indicator, the background step fills owner.files from the database
 * and calls reloadPdfList, and the result step refreshes the adapter and hides the indicator. The
 * Boolean result always arrives as null.
 */
package com.elrelor.education.activity;

import android.os.AsyncTask;

import com.elrelor.education.R;

public class LoadNativeFileListTask extends AsyncTask<Void, Void , Boolean>{
	
	final NativeDownloadedFileActivity owner;
	
	public LoadNativeFileListTask(NativeDownloadedFileActivity owner) {
		this.owner = owner;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return loadFileList(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showLoadResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.ShowWaiting(R.string.loading_local_files);
	}
	
	/* 扫描本地的文件列表 */
	protected Boolean loadFileList(Void... params){
		owner.files = owner.database.GetNativeFileList(owner.context);
		owner.reloadPdfList();
		return null;
	}
	
	/* 显示扫描结果 */
	protected void showLoadResult(Boolean result){
		super.onPostExecute(result);
		owner.adapter.refresh();
		owner.HideWaiting();
	}

}
