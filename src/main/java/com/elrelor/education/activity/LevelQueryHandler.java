/*
 * Receives LevelQueryRunnable's result on the handler's thread and shows an error toast when the
 * bundle's "state" flag is false.
 */
package com.elrelor.education.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elrelor.education.Utils.Utils;

class LevelQueryHandler extends Handler{
	final VideoLevelActivity activity;
	
	LevelQueryHandler(VideoLevelActivity videoLevelActivity){
		this.activity = videoLevelActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// A message without a "state" key reads as false and also shows the error.
		boolean state = data.getBoolean("state");
		if(!state){
			Utils.ShowToast(activity.context, "获取级别出错，请重试！");
		}
	}
}
