/*
 * Forwards a tap to ExperienceFragment.openPage with the position fixed at construction:
 * INDEX_ZERO for the prev button, INDEX_ONE for the hidden next button.
 */
package com.elrelor.education.fragment;

import android.view.View;

public class ExperienceClickListener implements View.OnClickListener {
	
	final ExperienceFragment owner;
	
	/// data member
	private int position = -1;
	
	/// method
	public ExperienceClickListener(ExperienceFragment frag, int position) {
		owner = frag;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.openPage(position);
	}
}
