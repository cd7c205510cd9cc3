/*
 * Restyles MainFragment's five tabs when its view pager settles on a page. Each tab has an icon
 * view, a layout and a label. The tab being left is found from the fragment's selectedIndex and
 * gets its _1 icon, a transparent layout and bgcolortab text. The new page's tab gets its plain
 * icon, a bgcolortabselect layout and bgcolortaboneselect text. selectedIndex is then set to the
 * new page, so it has to start as the index of the tab that is highlighted when the pager first
 * shows.
 */
package com.elrelor.education.fragment;

import android.support.v4.view.ViewPager;

import com.elrelor.education.R;

/**
 * Responding to the change of page
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener  {

	/**
	 * Owner of the tab views, the resources and selectedIndex, which this listener reads and
	 * writes.
	 */
	final MainFragment fragment;
	
	public TabPageChangeListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Scroll state and offsets are ignored; only the final page selection changes the tabs.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Each case resets only the previously selected tab and highlights the new one, so at most
		// two tabs change per call. A position outside 0 to 4 matches no case and changes no view,
		// but it is still stored below.
		switch (position) {
		// First tab: ic_home when selected, ic_home_1 when not.
		case 0:
			// When selectedIndex already equals the new position, no branch matches and the tab is
			// simply highlighted again.
			if (fragment.selectedIndex == 1) {
				fragment.tabTwoText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_about_1));
				fragment.tabTwoLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				// Each reset branch runs the same three steps for its tab: inactive icon,
				// transparent layout and bgcolortab label.
				fragment.tabTwoSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 2) {
				fragment.tabThreeText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_favorite_1));
				fragment.tabThreeLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabThreeSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 3) {
				fragment.tabFourText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_settings_1));
				fragment.tabFourLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabFourSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 4) {
				fragment.tabFiveText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_quit_1));
				fragment.tabFiveLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabFiveSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			}
			// Example: moving from page 2 to page 0 resets tab three through the branch above,
			// then these lines highlight tab one.
			fragment.tabOneText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_home));
			// The layout takes the selection color and the label the selected text color, the
			// counterparts of the reset values.
			fragment.tabOneLayout.setBackgroundColor(fragment.resources.getColor(R.color.bgcolortabselect));
			fragment.tabOneSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortaboneselect));
			break;
		// Second tab: ic_about when selected, ic_about_1 otherwise.
		case 1:
			if (fragment.selectedIndex == 0) {
				
				fragment.tabOneText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_home_1));
				fragment.tabOneLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabOneSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 2) {
				
				fragment.tabThreeText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_favorite_1));
				fragment.tabThreeLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabThreeSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 3) {
				
				fragment.tabFourText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_settings_1));
				fragment.tabFourLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabFourSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 4) {
				
				fragment.tabFiveText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_quit_1));
				fragment.tabFiveLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabFiveSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			}

			fragment.tabTwoText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_about));
			fragment.tabTwoLayout.setBackgroundColor(fragment.resources.getColor(R.color.bgcolortabselect));
			fragment.tabTwoSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortaboneselect));
			break;
		// Third tab: ic_favorite when selected, ic_favorite_1 otherwise.
		case 2:
			if (fragment.selectedIndex == 0) {
				
				fragment.tabOneText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_home_1));
				fragment.tabOneLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabOneSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 1) {
				
				fragment.tabTwoText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_about_1));
				fragment.tabTwoLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabTwoSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 3) {
				
				fragment.tabFourText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_settings_1));
				fragment.tabFourLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabFourSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 4) {
				
				fragment.tabFiveText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_quit_1));
				fragment.tabFiveLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabFiveSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			}
			fragment.tabThreeText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_favorite));
			fragment.tabThreeLayout.setBackgroundColor(fragment.resources.getColor(R.color.bgcolortabselect));
			fragment.tabThreeSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortaboneselect));
			break;
		// Fourth tab: ic_settings when selected, ic_settings_1 otherwise.
		case 3:
			if (fragment.selectedIndex == 0) {
				
				fragment.tabOneText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_home_1));
				fragment.tabOneLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabOneSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 1) {
				
				fragment.tabTwoText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_about_1));
				fragment.tabTwoLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabTwoSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 2) {
				
				fragment.tabThreeText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_favorite_1));
				fragment.tabThreeLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabThreeSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 4) {
				
				fragment.tabFiveText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_quit_1));
				fragment.tabFiveLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabFiveSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			}

			fragment.tabFourText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_settings));
			fragment.tabFourLayout.setBackgroundColor(fragment.resources.getColor(R.color.bgcolortabselect));
			fragment.tabFourSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortaboneselect));
			break;
		// Fifth tab: ic_quit when selected, ic_quit_1 otherwise; the four branches reset whichever
		// other tab was selected.
		case 4:
			if (fragment.selectedIndex == 0) {
				
				fragment.tabOneText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_home_1));
				fragment.tabOneLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabOneSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 1) {
				
				fragment.tabTwoText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_about_1));
				fragment.tabTwoLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabTwoSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 2) {
				
				fragment.tabThreeText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_favorite_1));
				fragment.tabThreeLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabThreeSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			} else if (fragment.selectedIndex == 3) {
				
				fragment.tabFourText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_settings_1));
				fragment.tabFourLayout.setBackgroundColor(fragment.resources.getColor(android.R.color.transparent));
				fragment.tabFourSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortab));
			}
			fragment.tabFiveText.setBackground(fragment.getResources().getDrawable(R.drawable.ic_quit));
			fragment.tabFiveLayout.setBackgroundColor(fragment.resources.getColor(R.color.bgcolortabselect));
			fragment.tabFiveSubText.setTextColor(fragment.resources.getColor(R.color.bgcolortaboneselect));
			break;
		}
		// Stored after the switch because the branches need the old value; storing it first would
		// make every reset check compare against the new page and leave the old tab highlighted.
		fragment.selectedIndex = position;
	}

}
