/*
 * Runs off the UI thread. It calls VideoLevelActivity.openLevel with the course, level and image
 * resource, then posts the boolean result to the activity's handler in a bundle under "state".
 */
package com.elrelor.education.activity;

import android.os.Bundle;
import android.os.Message;

class LevelQueryRunnable implements Runnable{
	
	private final String courseName;
	private final String levelName;
	private final int imageRes;
	
	/**
	 * Holds the click listener, so listener.activity reaches the VideoLevelActivity.
	 */
	final VideoLevelItemClickListener listener;
	LevelQueryRunnable(VideoLevelItemClickListener videoLevelItemClickListener, String courseName,
			String levelName, int resId) {
		super();
		this.listener = videoLevelItemClickListener;
		this.courseName = courseName;
		this.levelName = levelName;
		this.imageRes = resId;
	}

	@Override
	public void run() {
		boolean retVal = listener.activity.openLevel(courseName, levelName,
				imageRes);

		// The result goes back through the handler because this runs on a plain Thread started by
		// VideoLevelItemClickListener.
		Message msg = new Message();
		Bundle data = new Bundle();

		data.putBoolean("state", retVal);
		msg.setData(data);
		this.listener.activity.handler.sendMessage(msg);
	}
}
