/*
 * Loads the next page for FavoritesListActivity's current tab and redraws the matching adapter. It
 * then scrolls back near the old last row and resets the footer, and it also resets the footer
 * when anything throws.
 */
package com.elrelor.education.activity;

import android.content.Context;

/**
 * 上拉加载更多线程
 */
class FavoritesLoadMoreRunnable implements Runnable{
	
	final FavoritesListActivity activity;
	
	FavoritesLoadMoreRunnable(FavoritesListActivity favoritesListActivity){
		activity = favoritesListActivity;
	}
	
	public void run() {
		try {
			// Tabs 2 and 3 read the saved count from their prefs and keep those prefs on the
			// activity. Any other tab, including search tab 6, passes -1.
			int num = -1;
    		switch (activity.currentTab) {
    		case 2:// 中文
    			activity.chinesePrefs = activity.context
    					.getSharedPreferences(activity.chinesePrefsName, Context.MODE_PRIVATE);
    			num = activity.chinesePrefs.getInt("num", -1);
    			break;
    		case 3:// 英文
    			activity.englishPrefs = activity.context.getSharedPreferences(
    					activity.englishPrefsName, Context.MODE_PRIVATE);
    			num = activity.englishPrefs.getInt("num", -1);
    			break;
    		}
			activity.Refresh(0, activity.currentTab, num);
			// Tab 6 is the search list, so its own adapter is notified. Any exception here is printed
			// and the footer reset.
			if (activity.currentTab == 6) {
				activity.searchAdapter.notifyDataSetChanged();
			} else {
				activity.favoritesAdapter.notifyDataSetChanged();
			}
			// Example: lastVisibleIndex 29 and visibleItemCount 10 select row 20, the top of the
			// screen that last ended at row 29.
			activity.listView.setSelection(activity.lastVisibleIndex
					- activity.visibleItemCount + 1);
			activity.finishFootView();
		} catch (Exception e) {
			e.printStackTrace();
			activity.finishFootView();
		}
	}
}
