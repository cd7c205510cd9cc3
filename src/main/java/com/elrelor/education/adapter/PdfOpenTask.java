/*
 * Fetches a favorite's PDF without blocking the UI thread, then opens it with the intent from
 * AdobeUtils.getPdfFileIntent. The link's last path segment becomes fileName. If a file of that
 * name already exists under external storage plus AppConfig.pdfDirPath, no download happens.
 * Otherwise getPdfFileFromSvr stores its code in the adapter's errorCode. A nonzero code or any
 * exception makes the result false, which toasts the message for errorCode.
 */
package com.elrelor.education.adapter;

import android.os.AsyncTask;
import android.os.Environment;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.AdobeUtils;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.FavoritesListActivity;

public class PdfOpenTask extends AsyncTask<Object, Void, Boolean> 
{
	final FavoritesListAdapter adapter;
	/**
	 * Set in the background step and read in onPostExecute; AsyncTask runs the two in that order.
	 */
	private String fileName = "";
	public PdfOpenTask(FavoritesListAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		FavoritesListActivity.ShowWaiting(R.string.waiting_msg);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return downloadPdf(params);
	}

	protected Boolean downloadPdf(Object... params) {
		try {
			String filePath = (String) params[0];
			// For a link ending in "/docs/a.pdf", fileName becomes "a.pdf". A link with no slash
			// gives -1 here, so the whole string is used.
			int lastSlash = filePath.lastIndexOf("/");
			fileName = filePath.substring(lastSlash+1);
			if(Utils.getFilesExist(Environment.getExternalStorageDirectory() + AppConfig.pdfDirPath, fileName)){
				return true;
			}
			adapter.errorCode = ServerRequests.getPdfFileFromSvr(adapter.context,filePath,fileName);
			if(adapter.errorCode != 0){
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showPdfResult(result);
	}

	protected void showPdfResult(Boolean result) {
		super.onPostExecute(result);
		FavoritesListActivity.HideWaiting();
		if(!result){
			Utils.ShowToast(adapter.context, ErrorMsgSvr.ErrorMsg((int) adapter.errorCode));
		}else{
			adapter.context.startActivity(AdobeUtils.getPdfFileIntent(fileName));
		}
	}
}
