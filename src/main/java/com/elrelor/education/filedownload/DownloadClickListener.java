/*
 * Confirm-button handler for the plugin prompt. When a network is available, it shows a wait toast
 * and asks DownloadService to fetch the URL under the plugin name; otherwise it shows a no-network
 * toast. The dialog is cancelled in both cases.
 */
package com.elrelor.education.filedownload;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elrelor.education.Utils.Submit;

class DownloadClickListener implements View.OnClickListener {

	private final Context context;
	private final String url;
	private final String pluginName;
	private final AlertDialog dialog;

	DownloadClickListener(Context context, String downLoadUrl,
			String pluginName, AlertDialog dialog) {
		this.context = context;
		this.url = downLoadUrl;
		this.pluginName = pluginName;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		if (Submit.isNetworkAvailable(context)) {
			Toast.makeText(context, "正在下载，请稍后……", Toast.LENGTH_LONG).show();
			DownloadService.downNewFile(url, 1078, pluginName);

		} else {
			Toast.makeText(context, "对不起！没有可用网络", Toast.LENGTH_SHORT).show();
		}
		dialog.cancel();
	}
}
