package com.elrelor.education.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;

/**
 * 后台发送注册信息线程
 */
public class RegisterTask extends AsyncTask<Void, Void, Boolean>{
	
	final RegisterActivity activity;
	
	public RegisterTask(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Boolean doInBackground(Void... arg) {
		return uploadRegister(arg);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showRegisterResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.ShowWaiting(R.string.context_register);//显示等待对话框
		super.onPreExecute();
	}
	
	/**
	 * A null avatar path in registerInfo is replaced with an empty string before upload. The server
	 * status code is kept in activity.state so the UI thread can show its message, and any
	 * exception counts as failure.
	 */
	protected Boolean uploadRegister(Void... arg0) {
		try {
			if (activity.registerInfo != null) {
				if (activity.registerInfo.headPath == null) {
					activity.registerInfo.headPath = "";
				}
			}
			
			activity.state = ServerRequests.UpLoadRegistInfo(
					activity.context, activity.registerInfo);
			
			if (activity.state != 0) {
				return false;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Runs on the UI thread. Failure shows the message for activity.state in the error panel,
	 * while success shows a toast and closes the screen.
	 */
	protected void showRegisterResult(Boolean result) {
		super.onPostExecute(result);
		activity.HideWaiting();// 隐藏等待对话框
		if (!result) {
			// 如果注册失败，显示失败原因
			activity.errorText.setText(ErrorMsgSvr
					.ErrorMsg(activity.state));
			activity.errorPanel.setVisibility(View.VISIBLE);
		} else {
			// 如果注册成功，返回登录界面
			Utils.ShowToast(activity.context,
					R.string.tab_register_success);
			activity.finish();
		}
	}
}
