/*
 * Background refresh of FavoritesListActivity's favorites adapter. When params[0] is 1 it fetches
 * the latest items for tab params[1], otherwise earlier ones, passing params[2] through. On the UI
 * thread it redraws, toasts on a -1 or 0 code, stores the item count as "num" for tabs 2 and 3,
 * and calls ChooseCardEnable.
 */
package com.elrelor.education.activity;

import android.os.AsyncTask;

import com.elrelor.education.Utils.Utils;

public class FavoritesRefreshTask extends AsyncTask<Integer, Integer, Integer> {

	final FavoritesListActivity activity;
	/**
	 * -2 means no fetch returned, for example after an exception, and gives no code toast.
	 */
	private int lastResult = -2;
	
	public FavoritesRefreshTask(FavoritesListActivity favoritesListActivity) {
		super();
		activity = favoritesListActivity;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return refreshFavorites(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onRefreshFinished(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Integer refreshFavorites(Integer... params) {
		Integer tab = 0;
		try {
			if (params[0] == 1) {
				lastResult = activity.favoritesAdapter.getLatestArticleList(params[1], "r",
						params[2]);
			} else {
				lastResult = activity.favoritesAdapter.getPrevNewsList(params[1], "u",
						params[2]);
			}
			// tab stays 0 if anything throws, and onRefreshFinished turns 0 into the failure
			// toast.
			tab = params[1];
		} catch (Exception e) {
			tab = 0;
		}
		return tab;
	}

	/**
	 * 数据获取完成后重设相关变量，更新列表视图。
	 */
	protected void onRefreshFinished(Integer result) {
		super.onPostExecute(result);
		
		activity.favoritesAdapter.notifyDataSetChanged();
		
		if(lastResult==-1){
			Utils.ShowToast(activity.context, "没有可用网路");
		}
		else if(lastResult==0){
			Utils.ShowToast(activity.context, "获取列表为空");
		}
		// Read from the adapter after the fetch, so the saved "num" is the row count now listed.
		activity.favoritesCount = activity.favoritesAdapter.getCount();
		// 0 shows a failure toast. For 2 or 3, favoritesCount is saved as "num" in that tab's
		// prefs.
		switch (result) {
		case 0:
			Utils.ShowToast(activity.context, "刷新失败，请重试");
			break;
		case 2:
			activity.chinesePrefsEditor.putInt("num", activity.favoritesCount)
					.commit();
			break;
		case 3:
			activity.englishPrefsEditor.putInt("num", activity.favoritesCount)
					.commit();
			break;
		}
		
		activity.ChooseCardEnable();
	}

}
