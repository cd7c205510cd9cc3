/*
 * Handles a pull-down on the article list. It reads the current tab's stored "num" (0 when
 * absent), disables tab switching and starts a newest-articles load. It then waits three seconds
 * before closing the refresh header.
 */
package com.elrelor.education.fragment;

import android.content.Context;

import com.elrelor.education.pullrefresh.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
	final ArticleListFragment fragment;
	
	RefreshListener(ArticleListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		try{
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
			fragment.ChooseCardUnable();	//不可切换卡片，刷新完成后再恢复
			fragment.Refresh(1, fragment.currentTab, num);	//刷新最新数据
			// The load runs on its own, so this wait only sets how long the header stays open; an
			// interruption ends it early, and finishRefreshing still runs because it follows the
			// try.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		fragment.refreshView.finishRefreshing();
		//notifyDataSetChanged statement is automatically executed in asyncTask 
	}
}
