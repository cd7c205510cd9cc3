/*
 * Click listener that passes its fixed position to VideoLevelActivity.handleAction on each click.
 */
package com.elrelor.education.activity;

import android.view.View;

public class VideoLevelClickListener implements View.OnClickListener{

	/**
	 * -1 until the constructor sets it.
	 */
	private int position = -1;
	final VideoLevelActivity activity;
	
	public VideoLevelClickListener(VideoLevelActivity videoLevelActivity,
			int i) {
		activity = videoLevelActivity;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		activity.handleAction(position);
	}
	
}
