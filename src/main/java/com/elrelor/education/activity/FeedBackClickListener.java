/*
 * Click listener that passes its fixed position to FeedBackActivity.handleAction on each click.
 */
package com.elrelor.education.activity;

import android.view.View;

public class FeedBackClickListener implements View.OnClickListener {
	/**
	 * -1 only until the constructor sets it.
	 */
	private int position = -1;
	final FeedBackActivity activity;
	
	public FeedBackClickListener(FeedBackActivity feedBackActivity, int i) {
		this.activity = feedBackActivity;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		activity.handleAction(this.position);
	}
	
}
