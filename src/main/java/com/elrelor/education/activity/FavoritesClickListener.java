/*
 * Click listener that hands its fixed position to FavoritesListActivity.handleAction on each
 * click.
 */
package com.elrelor.education.activity;

import android.view.View;

/**
 * 收藏页面按钮监听
 */
public class FavoritesClickListener implements View.OnClickListener{

	final FavoritesListActivity activity;
	/**
	 * -1 is replaced by the constructor argument.
	 */
	private int position = -1;
	
	public FavoritesClickListener(FavoritesListActivity favoritesListActivity,
			int i) {
		activity = favoritesListActivity;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		activity.handleAction(position);
	}
}
