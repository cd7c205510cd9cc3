/*
 * Click listener that gives its fixed position to StudyRemindActivity.handleAction on each click.
 */
package com.elrelor.education.activity;

import android.view.View;

public class StudyRemindClickListener implements View.OnClickListener{

	/**
	 * -1 until the constructor sets it.
	 */
	private int position = -1;
	final StudyRemindActivity activity;
	
	public StudyRemindClickListener(StudyRemindActivity studyRemindActivity,
			int i) {
		activity = studyRemindActivity;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		activity.handleAction(position);
	}
}
