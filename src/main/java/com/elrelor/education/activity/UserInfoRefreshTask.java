/*
 * Fetches one user's data from the server on a background thread while the activity shows a
 * waiting indicator, from onPreExecute until onPostExecute. The user id is the first execute
 * argument. A nonzero error code is stored in activity.state and turned into a toast through
 * ErrorMsgSvr, and success reloads the displayed info through loadUserInfo.
 */
package com.elrelor.education.activity;

import android.os.AsyncTask;

import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;

/**
 * 刷新用户数据
 * 
 */
public class UserInfoRefreshTask extends AsyncTask<Long, Integer, Boolean> {
	final PersonalInfoActivity activity;

	public UserInfoRefreshTask(PersonalInfoActivity personalInfoActivity) {
		activity = personalInfoActivity;
	}

	/**
	 * 请求用户数据。这个操作在新线程中执行，不阻塞UI操作
	 */
	@Override
	protected Boolean doInBackground(Long... params) {
		boolean result = true;

		// params[0] must be present; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		int error = ServerRequests.getOneUserInfoFromSvr(
				activity.context, params[0]);
		if (error != 0) {
			activity.state = error;
			result = false;
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// 通知UI线程
		super.onPostExecute(result);

		activity.HideWaiting();

		if (result == false) {
			Utils.ShowToast(activity.context, ErrorMsgSvr.ErrorMsg(activity.state));
		} else {
			activity.loadUserInfo();
			Utils.ShowToast(activity.context, "刷新成功");
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.ShowWaiting(R.string.reg_waiting_refresh);
	}
}
