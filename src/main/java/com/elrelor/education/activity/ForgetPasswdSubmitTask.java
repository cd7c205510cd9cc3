/*
 * Submits ForgetPasswdActivity's account and new password in the background. Before starting it
 * shows a waiting dialog and hides old errors. A failure shows the mapped server message; success
 * shows a toast and closes the activity.
 */
package com.elrelor.education.activity;

import android.os.AsyncTask;

import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;

/**
 * 修改密码线程
 */
public class ForgetPasswdSubmitTask extends AsyncTask<Void, Void, Boolean>{

	final ForgetPasswdActivity activity;
	
	public ForgetPasswdSubmitTask(ForgetPasswdActivity forgetPasswdActivity){
		this.activity = forgetPasswdActivity;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return findPassword(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onFindPasswordResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.ShowWaiting(R.string.forgot_passwd_submiting);
		activity.HideErrorMsgText();
	}

	/**
	 * A nonzero server code is kept in lastErrorCode, which onFindPasswordResult turns into a
	 * message through ErrorMsgSvr.
	 */
	protected Boolean findPassword(Void... params) {
		// Runs in doInBackground, off the UI thread. A code of 0 means success.
		int errorCode = ServerRequests.FindPasswordBack(
				activity.context, activity.account, activity.newPassword);
		if (errorCode != 0) {
			activity.lastErrorCode = errorCode;
			return false;
		} else {
			return true;
		}
	}

	protected void onFindPasswordResult(Boolean result) {
		super.onPostExecute(result);

		activity.HideWaiting();
		// The waiting dialog is hidden before either branch, so it never stays up after a reply.
		if (!result) {
			activity.ShowErrorMsgText(
					ErrorMsgSvr.ErrorMsg(activity.lastErrorCode));
		} else {
			Utils.ShowToast(activity.context, "修改成功");
			// The activity closes only on success. A failure keeps the form open with the error
			// shown, so the user can try again.
			activity.finish();
		}
	}
}
