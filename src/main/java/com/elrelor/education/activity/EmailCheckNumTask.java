package com.elrelor.education.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.elrelor.education.R;
import com.elrelor.education.ResultHolder;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;

/**
 * 发送验证码Task
 */
public class EmailCheckNumTask extends AsyncTask<String, Void, Boolean> {
	
	final ForgetPasswdActivity activity;
	
	public EmailCheckNumTask(ForgetPasswdActivity forgetPasswdActivity){
		this.activity = forgetPasswdActivity;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		return requestCheckNum(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onCheckNumResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.ShowWaiting(R.string.send_check_num_context);
		activity.HideErrorMsgText();
	}

	/**
	 * A fresh ResultHolder is made for each request and passed to the server call with params[0]
	 * and the activity's email. A nonzero code is kept in lastErrorCode.
	 */
	protected Boolean requestCheckNum(String... params) {
		activity.checkCodeHolder = new ResultHolder();
		int errorCode = ServerRequests.PassEmailGetCheckNum(activity.context,
				params[0], activity.email, activity.checkCodeHolder);
		if (errorCode != 0) {
			activity.lastErrorCode = errorCode;
			return false;
		} else {
			return true;
		}
	}

	@SuppressLint("NewApi")
	protected void onCheckNumResult(Boolean result) {
		super.onPostExecute(result);

		activity.HideWaiting();
		// On success the email row is hidden and the account field is locked and greyed, so the
		// account cannot change. The code row appears with focus on the code input.
		if (result) {
			activity.emailLayout.setVisibility(View.GONE);
			activity.accountInput.setEnabled(false);
			activity.accountInput.setFocusable(false);
			activity.codeInput.requestFocus();//验证码输入框获取焦点
			activity.accountInput.setTextColor(activity.getResources().getColor(R.color.COLOR_UNABLE));
			activity.codeLayout.setVisibility(View.VISIBLE);
		} else {
			// Failure maps the server code in lastErrorCode to a message.
			activity.ShowErrorMsgText(
					ErrorMsgSvr.ErrorMsg(activity.lastErrorCode));
		}
	}
}
