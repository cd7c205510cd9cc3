/*
 * Forwards a click on a personal-info view to PersonalInfoActivity.runAction with the position
 * index fixed at construction, so one listener class serves every button and the activity decides
 * what each index does.
 */
package com.elrelor.education.activity;

import android.view.View;

/**
 * 个人信息中的View的监听器
 * 
 */
public class PersonalInfoClickListener implements View.OnClickListener
{
	final PersonalInfoActivity activity;
	private int position	=	-1;
	
	/**
	 * 构造函数
	 * 
	 * @param personalInfoActivity
	 *            监听器所在的Activity
	 * @param pos
	 *            监听器对应的Button
	 */
	public PersonalInfoClickListener(PersonalInfoActivity personalInfoActivity, int pos)
	{
		activity	=	personalInfoActivity;
		position	=	pos;
	}

	@Override
	public void onClick(View arg0)
	{
		//handle click event for the clicked button
		activity.runAction(position);
	}
}
