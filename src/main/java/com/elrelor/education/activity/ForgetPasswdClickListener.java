/*
 * Click listener that forwards its fixed position to ForgetPasswdActivity.handleAction on each
 * click.
 */
package com.elrelor.education.activity;

import android.view.View;

/**
 * 忘记密码点击
 */
public class ForgetPasswdClickListener implements View.OnClickListener{

	final ForgetPasswdActivity activity;
	/**
	 * -1 only until the constructor assigns i.
	 */
	private int position = -1;
	public ForgetPasswdClickListener(ForgetPasswdActivity forgetPasswdActivity,
			int i) {
		this.activity = forgetPasswdActivity;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		activity.handleAction(position);
	}

}
