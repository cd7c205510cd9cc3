/*
 * Turns a tab message (1 recommend, 2 Chinese, 3 English) into a fresh list adapter for that tab.
 * It then attaches the footer and the adapter to the fragment's list, and starts a first server
 * load only when the tab has no stored count; any other message code is ignored.
 */
package com.elrelor.education.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elrelor.education.adapter.ReadingListAdapter;

class ArticleHandler extends Handler {
	final ArticleListFragment fragment;
	ArticleHandler(ArticleListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The message codes match the fragment's TAB_ constants, which switchTab and initViews
		// send.
		switch (msg.what) {
			case 1:	//推荐
				// A missing "num" reads as -1, meaning the tab has never finished a load; after
				// any load RefreshArticlesTask stores the row count, which is 0 or more.
				int initCount0 = ArticleListFragment.context.getSharedPreferences(fragment.recommendPrefName, Context.MODE_PRIVATE).getInt("num", -1);
				fragment.adapter = new ReadingListAdapter(ArticleListFragment.context, fragment.userId, 1);
				// On older Android versions ListView rejects footers added after setAdapter;
				// addFootView skips the add when a footer is already there.
				fragment.addFootView();	//在setAdapter前加footView
				fragment.listView.setAdapter(fragment.adapter);
				if (initCount0<0) {//从服务器端获取
					// actionType 1 asks for the latest articles, with 10 passed as
					// startNumOrNewestNum.
					fragment.Refresh(1, 1, 10);
				}
				break;
			case 2:	//中文
				int initCount1 = ArticleListFragment.context.getSharedPreferences(fragment.chinesePrefName, Context.MODE_PRIVATE).getInt("num", -1);
				fragment.adapter = new ReadingListAdapter(ArticleListFragment.context, fragment.userId, 2);
				fragment.addFootView();	//在setAdapter前加footView
				fragment.listView.setAdapter(fragment.adapter);
				if (initCount1<0) {//从服务器端获取
					fragment.Refresh(1, 2, 10);
				}					
				break;
			case 3:	//英文
				int initCount2 = ArticleListFragment.context.getSharedPreferences(fragment.englishPrefName, Context.MODE_PRIVATE).getInt("num", -1);
				fragment.adapter = new ReadingListAdapter(ArticleListFragment.context, fragment.userId, 3);
				fragment.addFootView();	//在setAdapter前加footView
				fragment.listView.setAdapter(fragment.adapter);
				if (initCount2<0) {//从服务器端获取
					fragment.Refresh(1, 3, 10);
				}	
				break;
		}
	}
}
