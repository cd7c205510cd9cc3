/*
 * Shows CountdownThread's remaining seconds, carried in msg.what, on ForgetPasswdActivity's resend
 * button. Once the count reaches 0 it restores the button's text and blue selector background.
 */
package com.elrelor.education.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.elrelor.education.R;

/**
 * 验证码倒计时显示handler
 */
class ForgetPasswdCountdownHandler extends Handler{

	final ForgetPasswdActivity activity;
	
	ForgetPasswdCountdownHandler(ForgetPasswdActivity forgetPasswdActivity){
		this.activity = forgetPasswdActivity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		int value = msg.what;
		// Example: what=45 formats forgot_passwd_resend_wait with 45. A value of 0 or below
		// restores the plain label.
		if (value > 0) {
			activity.resendButton.setText(String.format(
					activity.getResources().getString(
							R.string.forgot_passwd_resend_wait), value));
		} else {
			activity.resendButton.setText(activity.getResources().getString(R.string.forgot_passwd_resend));
			activity.resendButton.setBackground(activity.getResources()
					.getDrawable(R.drawable.btn_blue_selector));
		}
	}

}
