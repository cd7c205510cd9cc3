/*
 * Background task that makes sure a PDF is on external storage and then opens it. The file name is
 * the URL's last path segment, and an existing file skips the download. Progress shows through
 * FavoritesListActivity's waiting indicator. Failures are toasted with a message looked up from
 * the adapter's downloadError code.
 */
package com.elrelor.education.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.AdobeUtils;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.FavoritesListActivity;

public class PdfDownloadTask extends AsyncTask {
	final FavoritesSearchAdapter adapter;
	private String fileName = "";

	public PdfDownloadTask(FavoritesSearchAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	protected Boolean downloadPdf(String... url) {
		boolean success = true;
		try {
			// For example, ".../files/book.pdf" gives "book.pdf". A URL without a slash keeps the
			// whole string, because lastIndexOf returns -1.
			int index = url[0].lastIndexOf("/");
			fileName = url[0].substring(index + 1);

			// 文件是不是已经存在
			if (Utils.getFilesExist(Environment.getExternalStorageDirectory() + AppConfig.pdfDirPath, fileName)) {
				success = true;
			} else {
				adapter.downloadError = ServerRequests.getPdfFileFromSvr(
						adapter.context, url[0], fileName);
				// Any nonzero code counts as failure and stays on the adapter for the error toast.
				if (adapter.downloadError != 0) {
					success = false;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}

		return success;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The Boolean result reaches onPostExecute on the UI thread.
		return downloadPdf((String[]) params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		FavoritesListActivity.ShowWaiting(R.string.loading);
	}

	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		FavoritesListActivity.HideWaiting();
		if (result == false) {
			Utils.ShowToast(adapter.context,
					ErrorMsgSvr.ErrorMsg((int) adapter.downloadError));
		} else {
			Intent intent = AdobeUtils.getPdfFileIntent(fileName);
			adapter.context.startActivity(intent);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Boolean) result);
	}
}
