/*
 * Click handler that passes the action id fixed at construction to LoginActivity.handleAction, so
 * one class can serve several retry buttons.
 */
package com.elrelor.education.activity;

import android.view.View;

public class LoginRetryClickListener implements View.OnClickListener{
	
	private int actionId = -1;
	final LoginActivity owner;
	
	public LoginRetryClickListener(LoginActivity owner, int actionId) {
		this.owner = owner;
		this.actionId = actionId;
	}

	@Override
	public void onClick(View v) {
		owner.handleAction(actionId);
	}

}
