/*
 * Runs a delayed load-more for the current tab. It reads the tab's stored "num" (0 when absent)
 * and, if no load is running, asks for earlier articles from that point. It then puts the list
 * back at the first row seen before and resets the footer.
 */
package com.elrelor.education.fragment;

import android.content.Context;

/**
 * 加载更多任务
 */
class LoadMoreTask implements Runnable {
	final ArticleListFragment fragment;
	
	LoadMoreTask(ArticleListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		// Stays -1 if currentTab is outside 1 to 3.
		int num=-1;
		switch(fragment.currentTab) {
			case 1:	//推荐
				fragment.recommendPrefs = ArticleListFragment.context.getSharedPreferences(fragment.recommendPrefName, Context.MODE_PRIVATE);
				num = fragment.recommendPrefs.getInt("num", 0);
				break;
			case 2:	//中文
				fragment.chinesePrefs = ArticleListFragment.context.getSharedPreferences(fragment.chinesePrefName, Context.MODE_PRIVATE);
				num = fragment.chinesePrefs.getInt("num", 0);
				break;
			case 3:	//英文
				fragment.englishPrefs = ArticleListFragment.context.getSharedPreferences(fragment.englishPrefName, Context.MODE_PRIVATE);
				num = fragment.englishPrefs.getInt("num", 0);
				break;
		}
		if (fragment.canLoadMore==1) {	//每次刷新完数据后才可以刷新更多
			// actionType 0 selects the earlier-articles path, with num sent as
			// startNumOrNewestNum, for example 10 after a first load of 10 rows.
			fragment.Refresh(0, fragment.currentTab, num);
		}
		// Example: lastVisibleItem 10 and visibleCount 6 give 5, the first row seen when scrolling
		// stopped; the load itself finishes later.
		fragment.listView.setSelection(fragment.lastVisibleItem - fragment.visibleCount + 1);
		fragment.finishFootView();
	}
}
