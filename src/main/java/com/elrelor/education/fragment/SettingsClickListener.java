/*
 * Forwards a tap to SettingsFragment.handleItemClick with the ITEM_* value fixed at construction;
 * bindViews gives one to each of the four rows.
 */
package com.elrelor.education.fragment;

import android.view.View;

public class SettingsClickListener implements View.OnClickListener{
	
	final SettingsFragment owner;
	
	/// data member
	private int position = -1;
	
	/// method
	public SettingsClickListener(SettingsFragment frag, int position) {
		owner = frag;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		owner.handleItemClick(position);
	}
}
