/*
 * Handles a choice in the avatar source dialog by forwarding the chosen item index to the
 * activity's mediaProcess, but only while mediaProcess.DialogId is 1. Clicks from any other dialog
 * id, or item indexes other than 0 and 1, are ignored.
 */
package com.elrelor.education.activity;

import android.content.DialogInterface;

/**
 * 选择头像时弹出的窗口的监听器，选择从手机相册中选择或者拍照
 * 
 */
class PersonalInfoPhotoDialogListener implements DialogInterface.OnClickListener
{
	final PersonalInfoActivity activity;

	PersonalInfoPhotoDialogListener(PersonalInfoActivity personalInfoActivity)
	{
		activity	=	personalInfoActivity;
	}

	@Override
	public void onClick(DialogInterface arg0, int position)
	{
		switch(activity.mediaProcess.DialogId)
		{
			case 1:		//head photo dialog
			{
				switch(position)
				{
					// Both branches pass the index unchanged, so Start2GetImagePhoto itself tells
					// 0 (gallery) from 1 (camera).
					case 0:
					{
						//pick a photo from gallery
						activity.mediaProcess.Start2GetImagePhoto(position);
						break;
					}
					
					case 1:
					{
						//take a photo using camera
						activity.mediaProcess.Start2GetImagePhoto(position);
						break;
					}
				}
			}
		}
	}
}
