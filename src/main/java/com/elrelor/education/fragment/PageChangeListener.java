/*
 * Keeps ExperienceFragment's three dots and currentPage in step with the pager. For pages 0 to 2
 * it shows the selected dot on that page's indicator and the normal dot on the other two; other
 * positions change no dots. Every call stores the position in currentPage, which AutoScrollTask
 * reads to pick the next page.
 */
package com.elrelor.education.fragment;

import android.support.v4.view.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ExperienceFragment owner;
	
	/// method
	public PageChangeListener(ExperienceFragment frag) {
		owner = frag;
	}
	
	@Override
	public void onPageSelected(int pos) {
		switch (pos) {
		case 0:
			// isAdded guards getResources, which throws IllegalStateException when the fragment is
			// not attached.
			if (owner.isAdded()) {
				owner.dotOne.setImageDrawable(owner.getResources().getDrawable(owner.dotSelectedRes));
				owner.dotTwo.setImageDrawable(owner.getResources().getDrawable(owner.dotNormalRes));
				owner.dotThree.setImageDrawable(owner.getResources().getDrawable(owner.dotNormalRes));
			}
			break;
		case 1:
			if (owner.isAdded()) {
				owner.dotTwo.setImageDrawable(owner.getResources().getDrawable(owner.dotSelectedRes));
				owner.dotOne.setImageDrawable(owner.getResources().getDrawable(owner.dotNormalRes));
				owner.dotThree.setImageDrawable(owner.getResources().getDrawable(owner.dotNormalRes));
			}
			break;
		case 2:
			if (owner.isAdded()) {
				owner.dotThree.setImageDrawable(owner.getResources().getDrawable(owner.dotSelectedRes));
				owner.dotOne.setImageDrawable(owner.getResources().getDrawable(owner.dotNormalRes));
				owner.dotTwo.setImageDrawable(owner.getResources().getDrawable(owner.dotNormalRes));
			}
			break;
		default:
			break;
		}

		// A swipe by the user also lands here, so auto-scroll continues from the page the user
		// chose.
		owner.currentPage = pos;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
}
