/*
 * Background task that fills AddResourceActivity's adapter. The first Boolean parameter fetches
 * the newest articles when true and earlier ones when false, and afterwards the adapter is
 * notified on the UI thread so the list redraws.
 */
package com.elrelor.education.activity;

import android.os.AsyncTask;

/**
 * 加载资源列表线程
 */
public class AddResourceLoadTask extends AsyncTask<Boolean, Integer, Boolean> {

	final AddResourceActivity activity;
	
	public AddResourceLoadTask(AddResourceActivity addResourceActivity) {
		activity = addResourceActivity;
	}

	@Override
	protected Boolean doInBackground(Boolean... params) {
		return loadArticles(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		updateListAfterLoad(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Boolean loadArticles(Boolean... params) {
		// Needs at least one parameter: an empty call throws ArrayIndexOutOfBoundsException, and a
		// null Boolean throws on unboxing.
		if (params[0]) {
			activity.adapter.getLatestArticleList();
		} else {
			activity.adapter.getPrevNewsList();
		}

		// The result is true whenever the adapter calls return without throwing.
		return true;
	}

	protected void updateListAfterLoad(Boolean result) {
		super.onPostExecute(result);
		activity.adapter.notifyDataSetChanged();
	}
}
