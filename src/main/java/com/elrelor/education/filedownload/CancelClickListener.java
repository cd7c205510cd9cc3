/*
 * Button listener that only cancels the dialog it was constructed with.
 */
package com.elrelor.education.filedownload;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	private final AlertDialog dialog;

	CancelClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
