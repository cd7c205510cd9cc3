package com.elrelor.education.activity;

import android.view.View;

public class LoginRetryClickListener implements View.OnClickListener{
	
	private int errorIndex = -1;
	final LoginActivity owner;
	
	public LoginRetryClickListener(LoginActivity owner, int errorInd) {
		this.owner = owner;
		errorIndex = errorInd;
	}

	@Override
	public void onClick(View v) {
		owner.handleAction(errorIndex);
	}

}
