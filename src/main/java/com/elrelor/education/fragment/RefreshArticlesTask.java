/*
 * Loads articles into the fragment's adapter off the UI thread, taking actionType, listType and
 * startNumOrNewestNum as its three Integer parameters. Before it starts, it blocks load-more and
 * takes focus from the pull-down view. Afterwards it refreshes the list, stores the row count as
 * the tab's "num", and re-enables tabs, load-more and focus, even after a failure.
 */
package com.elrelor.education.fragment;

import android.os.AsyncTask;

import com.elrelor.education.Utils.Utils;

@SuppressWarnings("rawtypes")
public class RefreshArticlesTask extends AsyncTask {
	final ArticleListFragment fragment;
	
	public RefreshArticlesTask(ArticleListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.canLoadMore = 0;	//不可继续加载更多
		fragment.refreshView.setFocusable(false);	//不可刷新
	}
	@Override
	protected Object doInBackground(Object... params) {
		return loadArticles((Integer[])params);
	}
	@Override
	protected void onPostExecute(Object result) {
		finishLoading((Integer)result);
	}
	
	/**
	 * 从服务器端加载文章列表
	 */
	protected Integer loadArticles(Integer... params) {
		int listType = 0;
		try {
			// The adapter's list calls run on the background thread; the adapter is notified only
			// later, on the UI thread, in finishLoading.
			if (params[0]==1) {
				fragment.adapter.getLatestArticleList(params[1],"r", params[2]);
			}
			else {
				fragment.adapter.getPrevNewsList(params[1],"u", params[2]);
			}
			// listType is set only after the adapter call returns, so an exception yields 0.
			listType = params[1];
		}
		catch (Exception e) {
			listType = 0;	//0表示加载失败
		}
		return listType;
	}
	
	/**
	 * 上拉或下拉刷新列表完成
	 */
	protected void finishLoading(Integer listType) {
		super.onPostExecute(listType);
		fragment.adapter.notifyDataSetChanged();
		// "num" is the number of rows the tab now holds, the count the next load-more sends.
		fragment.loadedCount = fragment.adapter.getCount();
		// The count is stored under the tab given by the result, not under currentTab, so a tab
		// switch during the load does not change where it goes.
		switch(listType) {
		case 0:
			// A failure stores nothing, but the tabs and load-more are still re-enabled below.
			Utils.ShowToast(ArticleListFragment.context, "刷新失败，请重试");
			break;
		case 1:
			fragment.recommendEditor.putInt("num", fragment.loadedCount).commit();
			break;
		case 2:
			fragment.chineseEditor.putInt("num", fragment.loadedCount).commit();
			break;
		case 3:
			fragment.englishEditor.putInt("num", fragment.loadedCount).commit();
			break;
		}
		fragment.ChooseCardEnable();	//恢复操作，可以切换卡片了
		fragment.canLoadMore = 1;
		fragment.refreshView.setFocusable(true);
	}	
};
