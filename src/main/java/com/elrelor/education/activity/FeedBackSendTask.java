/*
 * Sends the feedback text params[0] in the background, with the activity's userId and account. On
 * the UI thread it then hides the waiting dialog and shows a success or error hint. The waiting
 * dialog and hint are reached statically on FeedBackActivity, while other views are reached
 * through activity.
 */
package com.elrelor.education.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;

/**
 * 发送用户意见反馈
 */
public class FeedBackSendTask extends AsyncTask<String, Integer, Boolean>{
	
	final FeedBackActivity activity;
	/**
	 * Server reply code from the last send. Only 0 counts as success.
	 */
	int serverCode;
	
	public FeedBackSendTask(FeedBackActivity feedBackActivity){
		this.activity = feedBackActivity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return sendFeedBack(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onFeedBackSent(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		FeedBackActivity.ShowWaiting("正在发送……");
	}
	
	protected Boolean sendFeedBack(String... params) {
		serverCode = ServerRequests.SendFeedBackToSvr(
				activity.context, activity.userId, activity.account, params[0]);
		if (serverCode == 0) {
			return true;
		}
		return false;
	}
	
	protected void onFeedBackSent(Boolean result) {
		super.onPostExecute(result);
		
		FeedBackActivity.HideWaiting();
		FeedBackActivity.hintText.setVisibility(View.VISIBLE);
		
		if (result) {
			// On success the input is cleared and the submit button is recoloured with
			// COLOR_UNABLE.
			activity.feedbackInput.setText("");
			FeedBackActivity.hintText.setText(activity.getResources().getString(
					R.string.feed_back_success));
			activity.submitButton.setBackgroundColor(activity.getResources().getColor(
					R.color.COLOR_UNABLE));
		} else {
			FeedBackActivity.hintText.setText(activity.getResources().getString(
					R.string.feed_error));
		}
	}
}
