/*
 * Closes the PersonalInfoActivity when a button of the leave-editing confirmation dialog is
 * pressed; the button index is ignored, so every button this is attached to finishes the activity.
 */
package com.elrelor.education.activity;

import android.content.DialogInterface;

/**
 * 退出用户编辑时的监听器（退出用户信息编辑的确认对话框）
 * 
 */
class PersonalInfoCancelListener implements DialogInterface.OnClickListener
{
	final PersonalInfoActivity activity;

	PersonalInfoCancelListener(PersonalInfoActivity personalInfoActivity)
	{
		activity	=	personalInfoActivity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		activity.finish();
	}
}
