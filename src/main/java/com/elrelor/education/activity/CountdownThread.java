/*
 * Counts down from 120 once a second for ForgetPasswdActivity, sending each remaining second as a
 * message's what, then a final 0.
 */
package com.elrelor.education.activity;

/**
 * 验证码倒计时线程
 */
class CountdownThread extends Thread{
	final ForgetPasswdActivity activity;
	
	CountdownThread(ForgetPasswdActivity forgotPasswordActivity){
		super();
		this.activity = forgotPasswordActivity;
	}
	
	@Override
	public void run() {
		int time = 120;
		while (time > 0) {
			try {
				activity.messageHandler.sendEmptyMessage(time);
				Thread.sleep(1000);
				time--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.messageHandler.sendEmptyMessage(time);
	}
}
