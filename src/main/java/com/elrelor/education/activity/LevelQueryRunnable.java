package com.elrelor.education.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * Runs openLevel off the UI thread and posts its boolean result under "state" to the activity's
 * handler.
 */
class LevelQueryRunnable implements Runnable{
	
	private final String courseName;
	private final String levelName;
	private final int imageRes;
	
	/**
	 * Holds the click listener, so activity.activity reaches the VideoLevelActivity.
	 */
	final VideoLevelItemClickListener activity;
	LevelQueryRunnable(VideoLevelItemClickListener videoLevelItemClickListener, String courseName2,
			String levelName2, int resId) {
		super();
		this.activity = videoLevelItemClickListener;
		this.courseName = courseName2;
		this.levelName = levelName2;
		this.imageRes = resId;
	}

	@Override
	public void run() {
		boolean retVal = activity.activity.openLevel(courseName, levelName,
				imageRes);

		Message msg = new Message();
		Bundle data = new Bundle();

		data.putBoolean("state", retVal);
		msg.setData(data);
		this.activity.activity.handler.sendMessage(msg);
	}
}
