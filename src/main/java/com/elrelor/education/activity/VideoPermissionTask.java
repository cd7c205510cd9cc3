package com.elrelor.education.activity;

import android.os.AsyncTask;

import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;

/**
 * Sends the activation code of a course level to the server and returns its reply
 */
public class VideoPermissionTask extends AsyncTask<String, Void, String>{
	
	final GetVideoPermission activity;
	
	public VideoPermissionTask(GetVideoPermission getVideoPermission){
		this.activity = getVideoPermission;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return checkPermission(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onPermissionResult(result);
	}

	@Override
	protected void onPreExecute() {
		// Shows the waiting dialog and hides any old error before the check.
		super.onPreExecute();
		activity.ShowWaiting(R.string.dialog_checkinganddisplayinghint);
		activity.HideErrorMsgText();
	}

	/* Returns the literal "success" or the server's reply */
	protected String checkPermission(String... params){
		// Needs three params, sent with userId. The raw reply is kept in activity.permissionReply.
		activity.permissionReply = ServerRequests.CheckingPermissionNum(
				activity.context, activity.userId,
				params[0], params[1], params[2]);
		if (activity.permissionReply != null && activity.permissionReply != "" &&
				!activity.permissionReply.isEmpty() && activity.permissionReply.equals("success"))
		{
			return "success";
		}
		
		return activity.permissionReply;
	}

	protected void onPermissionResult(String result){
		super.onPostExecute(result);
		
		activity.HideWaiting();
		// Only the literal "success" from checkPermission closes the screen; any other reply is
		// shown as the error text.
		if (result == "success"){
			activity.finish();
		} else{
			activity.ShowErrorMsgText(result);
		}
	}
}
