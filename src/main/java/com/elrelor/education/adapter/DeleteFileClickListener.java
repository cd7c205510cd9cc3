/*
 * Click handler for the confirm button of the delete dialog that NativeFileAdapter builds. It
 * removes one entry's database record and its PDF, reloads the adapter and closes the dialog.
 */
package com.elrelor.education.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.elrelor.education.AppConfig;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.ReadingMsgStruct;

class DeleteFileClickListener implements View.OnClickListener {
	final NativeFileAdapter adapter;
	private final AlertDialog dialog;
	private final Context context;
	private final ReadingMsgStruct struct;
	private final DatabaseManager dataManager;

	DeleteFileClickListener(NativeFileAdapter adapter,
			DatabaseManager dataManager, Context context,
			ReadingMsgStruct struct, final AlertDialog dialog) {
		this.adapter = adapter;
		this.dataManager = dataManager;
		this.context = context;
		this.struct = struct;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		// 删除文件
		dataManager.DelDownloadFileInfo(context, struct.name);
		// The file is found by the entry name plus ".pdf" under AppConfig.pdfDirPath, the same
		// name NativeFileAdapter uses to open it.
		Utils.deleteFileFromSDcard(
				Environment.getExternalStorageDirectory() + AppConfig.pdfDirPath,
				struct.name + ".pdf");

		// Reloads items from the database so the deleted row is gone before the dialog closes.
		adapter.refresh();

		// 关闭
		dialog.cancel();
	}
}
