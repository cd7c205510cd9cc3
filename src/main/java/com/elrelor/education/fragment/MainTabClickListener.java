/*
 * Switches the owning MainFragment's view pager to this listener's fixed tab index on each click,
 * jumping there without a smooth-scroll animation.
 */
package com.elrelor.education.fragment;

import android.view.View;

/**
 * Responding to the tab item
 */
public class MainTabClickListener implements View.OnClickListener {
	final MainFragment fragment;
	private int tabIndex = 0;
	
	public MainTabClickListener(MainFragment fragment, int index) {
		this.fragment = fragment;
		this.tabIndex = index;
	}
	
	@Override
	public void onClick(View v) {
		fragment.viewPager.setCurrentItem(tabIndex,false);  
	}
}
