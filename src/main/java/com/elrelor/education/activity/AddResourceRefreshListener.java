/*
 * Pull-down refresh callback for AddResourceActivity. It reloads data, holds the calling thread
 * for three seconds, then ends the refresh animation.
 */
package com.elrelor.education.activity;

import com.elrelor.education.pullrefresh.OnRefreshListener;

/**
 * 下拉更新监听器
 */
class AddResourceRefreshListener implements OnRefreshListener{
	final AddResourceActivity activity;
	
	AddResourceRefreshListener(AddResourceActivity addResourceActivity){
		activity = addResourceActivity;
	}
	
	@Override
    public void onRefresh() {
        try {
            activity.Refresh();
    		// The 3000 ms pause blocks whichever thread calls onRefresh. An interrupt cuts it
    		// short, but finishRefreshing still runs.
    		Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.refreshableView.finishRefreshing();
    }
}
