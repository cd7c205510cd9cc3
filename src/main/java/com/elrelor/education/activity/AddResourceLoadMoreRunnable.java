/*
 * Reloads AddResourceActivity's data and redraws its list. It then scrolls back near the old last
 * row and resets the footer, and it also resets the footer when any step throws.
 */
package com.elrelor.education.activity;

/**
 * 上拉加载更多线程
 */
class AddResourceLoadMoreRunnable implements Runnable{
	
	final AddResourceActivity activity;
	
	AddResourceLoadMoreRunnable(AddResourceActivity addResourceActivity){
		activity = addResourceActivity;
	}
	
	public void run() {
		try {
			activity.Refresh();
			
			activity.adapter.notifyDataSetChanged();
			// Example: lastVisibleIndex 19 and visibleItemCount 8 select row 12, the top of the
			// screen that last ended at row 19.
			activity.listView.setSelection(activity.lastVisibleIndex
					- activity.visibleItemCount + 1);
			activity.finishFootView();
		} catch (Exception e) {
			e.printStackTrace();
			activity.finishFootView();
		}
	}
}
