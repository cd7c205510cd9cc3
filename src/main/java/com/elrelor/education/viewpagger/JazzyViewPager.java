package com.elrelor.education.viewpagger;

import java.util.HashMap;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 体验页的图片ViewPager。页面切换为普通的滑动；适配器通过
 * setObjectForPosition/findViewFromObject 登记和查找每一页的View。
 */
public class JazzyViewPager extends ViewPager {
	public enum TransitionEffect {
		Accordion
	}

	private final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectForPosition(Object obj, int position) {
		objects.put(position, obj);
	}

	/**
	 * 返回该位置登记的页面View，没有时返回null
	 */
	public View findViewFromObject(int position) {
		Object obj = objects.get(position);
		if (obj == null || getAdapter() == null)
			return null;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (getAdapter().isViewFromObject(child, obj))
				return child;
		}
		return null;
	}
}
