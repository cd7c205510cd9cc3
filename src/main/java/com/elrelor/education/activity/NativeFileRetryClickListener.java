package com.elrelor.education.activity;

import android.view.View;

public class NativeFileRetryClickListener implements View.OnClickListener{
	
	private int errorIndex = -1;
	final NativeDownloadedFileActivity owner;
	
	public NativeFileRetryClickListener(NativeDownloadedFileActivity owner, int errorInd) {
		this.owner = owner;
		errorIndex = errorInd;
	}

	@Override
	public void onClick(View v) {
		owner.handleAction(errorIndex);
	}

}
