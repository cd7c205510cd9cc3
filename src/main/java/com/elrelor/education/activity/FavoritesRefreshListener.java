/*
 * Pull-down refresh for FavoritesListActivity. It reads the current tab's saved count, calls
 * ChooseCardUnable and asks Refresh for the latest items. It then holds the calling thread three
 * seconds before ending the refresh; FavoritesRefreshTask calls ChooseCardEnable when it finishes.
 */
package com.elrelor.education.activity;

import android.content.Context;

import com.elrelor.education.pullrefresh.OnRefreshListener;

/**
 * 下拉更新监听器
 */
class FavoritesRefreshListener implements OnRefreshListener{
	final FavoritesListActivity activity;
	
	FavoritesRefreshListener(FavoritesListActivity favoritesListActivity){
		this.activity = favoritesListActivity;
	}
	
	@Override
    public void onRefresh() {
        try {
        	// num stays -1 on tabs other than 2 and 3. Chinese prefs are kept in chinesePrefs and
        	// English prefs in englishPrefs.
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
			// ChooseCardUnable runs before Refresh starts, so the card state changes before any
			// loading begins.
			activity.ChooseCardUnable();
			activity.Refresh(1, activity.currentTab, num);
    		// Only InterruptedException is caught. Any other exception from Refresh skips
    		// finishRefreshing.
    		Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.refreshableView.finishRefreshing();
    }
}
