/*
 * Click handler for a dialog's cancel button. A click only cancels the AlertDialog it was built
 * with and leaves the list and files untouched.
 */
package com.elrelor.education.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消按钮
 * 
 */
class CancelClickListener implements View.OnClickListener {
	final NativeFileAdapter adapter;
	private final AlertDialog dialog;

	CancelClickListener(NativeFileAdapter adapter, final AlertDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
