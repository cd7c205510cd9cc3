/*
 * Click listener that forwards its fixed position to GetVideoPermission.handleAction on each
 * click.
 */
package com.elrelor.education.activity;

import android.view.View;

/**
 * 视频权限页面按钮监听
 */
public class VideoPermissionClickListener implements View.OnClickListener {

	final GetVideoPermission activity;
	/**
	 * -1 only until the constructor assigns i.
	 */
	private int position = -1;
	
	public VideoPermissionClickListener(GetVideoPermission getVideoPermission,
			int i) {
		this.activity = getVideoPermission;
		this.position = i;
	}

	@Override
	public void onClick(View view) {
		activity.handleAction(position);
	}
	
}
