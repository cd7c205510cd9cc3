/*
 * Click handler that passes the action id fixed at construction to
 * NativeDownloadedFileActivity.handleAction, so one class can back several retry buttons.
 */
package com.elrelor.education.activity;

import android.view.View;

public class NativeFileRetryClickListener implements View.OnClickListener{
	
	private int actionId = -1;
	final NativeDownloadedFileActivity owner;
	
	public NativeFileRetryClickListener(NativeDownloadedFileActivity owner, int actionId) {
		this.owner = owner;
		this.actionId = actionId;
	}

	@Override
	public void onClick(View v) {
		owner.handleAction(actionId);
	}

}
