/*
 * Pager adapter that serves fragments by index from a list supplied by the caller. The page count
 * follows the list's size, and getItemPosition keeps the default behavior.
 */
package com.elrelor.education.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
	
	private ArrayList fragments;

	public FragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public FragmentAdapter(FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		// Elements must be Fragment instances. The list is held by reference, so the caller's
		// changes show up here.
		return (Fragment) fragments.get(arg0);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	

}
