/*
 * Downloads a reading PDF in the background and opens it. onPreExecute shows the fragment's
 * waiting indicator, and doInBackground builds the file name and downloads only when that file is
 * not already in the external PDF folder. onPostExecute hides the indicator, then either opens the
 * file through AdobeUtils or toasts the error for adapter.resultCode.
 */
package com.elrelor.education.adapter;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.AdobeUtils;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.fragment.ArticleListFragment;

public class ReadingPdfDownloadTask extends AsyncTask <String, Object, Boolean> {
	
	final ReadingListAdapter adapter;
	private String pdfFileName = "";
	
	public ReadingPdfDownloadTask(ReadingListAdapter adapter){
		this.adapter = adapter;
	}
	
	protected Boolean downloadPdf(String... params){
		
		try {
			// params[0] is the link and params[1] the article name; only the name's last path part
			// gets .pdf, e.g. "unit/lesson3" becomes "lesson3.pdf".
			pdfFileName =  new File(params[1]).getName() + ".pdf"; 
			if (Utils.getFilesExist(Environment.getExternalStorageDirectory()
					+ AppConfig.pdfDirPath, pdfFileName))
				return true;
			
			adapter.resultCode = ServerRequests.getPdfFileFromSvr(adapter.context,  params[0], pdfFileName);
			if (adapter.resultCode != 0) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;		
	}
	
	protected void openPdf(Boolean result) {
		super.onPostExecute(result);
		
		ArticleListFragment.HideWaiting();

		if (!result)
			Utils.ShowToast(adapter.context, ErrorMsgSvr.ErrorMsg((int)adapter.resultCode));
		else
			adapter.context.startActivity(AdobeUtils.getPdfFileIntent(pdfFileName));
			
	}
	
	
	@Override
	protected Boolean doInBackground(final String... params) {
		return downloadPdf(params);
	}

	@Override
    protected void onPostExecute(final Boolean result) {
		openPdf(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ArticleListFragment.ShowWaiting(R.string.wait);
	}
}
