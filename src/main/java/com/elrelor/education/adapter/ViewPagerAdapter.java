/*
 * Pager adapter over a fixed list of views that are already built. Each page's view is added to
 * the ViewPager when instantiated and removed when destroyed, and the view itself serves as the
 * page key.
 */
package com.elrelor.education.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	List views;// 对应每页要展示的界面

	public ViewPagerAdapter(List views) {
		this.views = views;
	}

	// 销毁position位置的界面
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	// 显示的个数
	@Override
	public int getCount() {
		// A null list gives zero pages instead of throwing.
		return views != null ? views.size() : 0;
	}

	// 初始化position位置的界面
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages match by identity because instantiateItem returns the view itself as the key.
		return arg0 == arg1;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved or restored; the pages come only from the list given to the
		// constructor.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
