/*
 * Forwards any click on its view to ObjectListFragment.selectItem, passing the position fixed when
 * the listener was built.
 */
package com.elrelor.education.fragment;

import android.view.View;

/**
 * Responding to the item click event
 */
public class SelectItemClickListener implements View.OnClickListener {

	final ObjectListFragment fragment;
	private int position = -1;
	
	public SelectItemClickListener(ObjectListFragment fragment,int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		fragment.selectItem(this.position);
	}
}
