/*
 * Forwards a click on an article-list tab to switchTab with the tab code, 1 to 3, given at
 * construction.
 */
package com.elrelor.education.fragment;

import android.view.View;

	/**
	 * 点击事件监听器
	 */
	public class TabClickListener implements View.OnClickListener {
		private int clickType = -1;	//1免费推荐，2中文阅读，3英文阅读
		final ArticleListFragment fragment;
		
		public TabClickListener(ArticleListFragment fragment, int type){
			this.fragment = fragment;
			clickType = type;
		}
		@Override
		public void onClick(View v) {
			fragment.switchTab(clickType);
		}
	}
