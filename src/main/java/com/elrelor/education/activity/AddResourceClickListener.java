/*
 * Click listener that hands the fixed position given at construction to
 * AddResourceActivity.handleAction on each click.
 */
package com.elrelor.education.activity;

import android.view.View;

/**
 * 添加资源页面按钮监听
 */
public class AddResourceClickListener implements View.OnClickListener{

	final AddResourceActivity activity;
	/**
	 * -1 only until the constructor overwrites it with i.
	 */
	private int position = -1;
	
	public AddResourceClickListener(AddResourceActivity addResourceActivity,
			int i) {
		activity = addResourceActivity;
		this.position = i;
	}

	@Override
	public void onClick(View view) {
		activity.handleAction(position);
	}
	
}
