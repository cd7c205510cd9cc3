package com.elrelor.education.pullrefresh;

/**
 * 下拉刷新的监听器。onRefresh 在后台线程中执行，结束后由实现者调用 RefreshableView.finishRefreshing。
 */
public interface OnRefreshListener {
	void onRefresh();
}
