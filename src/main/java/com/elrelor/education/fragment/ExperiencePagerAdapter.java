/*
 * Supplies the three Experience pages. Each position gets a new full-size ImageView with
 * pageImages[position] as background, registered with the JazzyViewPager under that position, so
 * destroyItem can look it up by the same position and remove it.
 */
package com.elrelor.education.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ExperiencePagerAdapter extends PagerAdapter {
	
	final ExperienceFragment owner;
	
	ExperiencePagerAdapter(ExperienceFragment frag) {
		owner = frag;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(owner.pager.findViewFromObject(position));
	}

	@Override
	public int getCount() {
		// Fixed at 3 rather than taken from pageImages.length; positions 0 to 2 index pageImages.
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(owner.appContext);
		view.setBackground(owner.getResources().getDrawable(owner.pageImages[position]));
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		owner.pager.setObjectForPosition(view, position);
		
		return view;
	}

	@Override
    public boolean isViewFromObject(View view, Object element) {
		return view == element;
    }
}
