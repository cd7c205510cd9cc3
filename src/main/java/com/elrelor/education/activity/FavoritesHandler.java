/*
 * Main-thread handler that swaps FavoritesListActivity's list adapter by message code. Codes 2 and
 * 3 build a FavoritesListAdapter for the Chinese or English favorites, and code 6 builds a
 * FavoritesSearchAdapter for searchKeyword. In every case the footer is added before setAdapter.
 */
package com.elrelor.education.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elrelor.education.adapter.FavoritesListAdapter;
import com.elrelor.education.adapter.FavoritesSearchAdapter;

/**
 * 刷新handler
 */
class FavoritesHandler extends Handler{
	
	final FavoritesListActivity activity;
	
	FavoritesHandler(final FavoritesListActivity favoritesListActivity){
		super();
		activity = favoritesListActivity;
	}
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// -1 is the getInt default, so Refresh(1, 2, 10) runs only when no "num" was ever stored
		// in the Chinese prefs.
		case 2:
			/** 中文收藏夹 */
			int count = activity.context
					.getSharedPreferences(activity.chinesePrefsName, Context.MODE_PRIVATE)
					.getInt("num", -1);
			activity.favoritesAdapter = new FavoritesListAdapter(
					activity.context, activity.userId, 2);
			activity.addFootView();
			activity.listView.setAdapter(activity.favoritesAdapter);
			if (count < 0) {
				activity.Refresh(1, 2, 10);
			}

			break;
		// Same as case 2, but it reads the English prefs and calls Refresh with tab 3.
		case 3:
			/** 英文收藏夹 */
			count = activity.context
					.getSharedPreferences(activity.englishPrefsName, Context.MODE_PRIVATE)
					.getInt("num", -1);
			activity.favoritesAdapter = new FavoritesListAdapter(
					activity.context, activity.userId, 3);
			activity.addFootView();
			activity.listView.setAdapter(activity.favoritesAdapter);
			if (count < 0) {
				activity.Refresh(1, 3, 10);
			}
			break;
		// Search results make the list visible and redraw it at once, with no prefs check.
		case 6:
			activity.searchAdapter = new FavoritesSearchAdapter(
					activity.context, activity.userId, activity.searchKeyword);
			activity.listView.setVisibility(View.VISIBLE);
			activity.addFootView();
			activity.listView.setAdapter(activity.searchAdapter);
			activity.searchAdapter.notifyDataSetChanged();
			break;
		}
	}
}
