/*
 * Background search-list loader for FavoritesListActivity. When params[0] is 1 it fetches the
 * latest matches for searchKeyword with "r", otherwise earlier ones with "u", passing params[2]
 * through. The adapter's result code is kept in lastResult for the UI-thread toast.
 */
package com.elrelor.education.activity;

import android.os.AsyncTask;

import com.elrelor.education.Utils.Utils;

public class FavoritesLoadTask extends AsyncTask<Integer, Integer, Integer> {

	final FavoritesListActivity activity;
	
	/**
	 * Stays -2 if the fetch throws before returning, and -2 shows no toast.
	 */
	private int lastResult = -2;
	
	public FavoritesLoadTask(FavoritesListActivity favoritesListActivity) {
		super();
		activity = favoritesListActivity;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return loadFavorites(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onLoadFinished(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Integer loadFavorites(Integer... params) {
		Integer openType = 0;
		try {
			// Needs three Integer params. A missing one throws inside the try, which makes the
			// method return 0.
			if (params[0] == 1) {
				lastResult = activity.searchAdapter.getLatestArticleList(
						activity.searchKeyword, "r", params[2]);
			} else {
				lastResult = activity.searchAdapter.getPrevNewsList(
						activity.searchKeyword, "u", params[2]);
			}
			openType = params[1];
		} catch (Exception e) {
			openType = 0;
		}
		return openType;
	}

	/**
	 * 数据获取完成后重设相关变量，更新列表视图。
	 */
	protected void onLoadFinished(Integer result) {
		super.onPostExecute(result);

		activity.searchAdapter.notifyDataSetChanged();
		// -1 toasts that no network is available and 0 toasts an empty list. Any other code shows
		// nothing.
		if(lastResult==-1){
			Utils.ShowToast(activity.context, "没有可用网路");
		}
		else if(lastResult==0){
			Utils.ShowToast(activity.context, "获取列表为空");
		}
	}
}
