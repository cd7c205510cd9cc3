/*
 * Forwards a click on a personal-page row to MineFragment.handleClick with the action code given
 * at construction.
 */
package com.elrelor.education.fragment;

import android.view.View;

/**
 * 点击事件监听器
 */
public class MineClickListener implements View.OnClickListener {
	private int clickType = -1;	//1登出，2个人信息，3已下载文章，4收藏，5学习提醒
	public MineClickListener(MineFragment fragment, int type){
		this.fragment = fragment;
		clickType = type;
	}
	@Override
	public void onClick(View v) {
		fragment.handleClick(clickType);
	}
	final MineFragment fragment;
}
