/*
 * Downloads the user's avatar on a background thread, then decodes the saved file and shows it in
 * the PersonalInfoActivity that created the task. The server call's status is written into
 * activity.state, and any nonzero status makes the result false so nothing is displayed.
 */
package com.elrelor.education.activity;

import android.os.AsyncTask;
import android.os.Environment;

import com.elrelor.education.AppConfig;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.Utils;

/**
 * 从服务器加载用户头像的异步任务
 * 
 */
public class HeadPicLoadTask extends AsyncTask<Integer, Integer, Boolean>
{
	final PersonalInfoActivity activity;

	public HeadPicLoadTask(PersonalInfoActivity personalInfoActivity)
	{
		activity	=	personalInfoActivity;
	}

	/**
	 * 请求用户头像
	 */
	@Override
	protected Boolean doInBackground(Integer ... params)
	{
		boolean result	=	true;
		
		try	
		{
			activity.state	=	ServerRequests.getHeadPicFromSvr(activity.context, activity.headPath);
			if(activity.state	!=	0)
				result	=	false;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			result	=	true;
		}
		
		return result;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		// 通知UI线程
		super.onPostExecute(result);
		
		if(result)		//请求头像成功，加载本地头像文件
		{
			// The file is read from the external storage directory plus AppConfig.headsDirPath
			// plus activity.headPath, so the download must have stored it under that same path.
			activity.avatarBitmap	=	Utils.getBitmap(Environment.getExternalStorageDirectory().toString() + AppConfig.headsDirPath + activity.headPath);
			activity.avatarImage.setImageBitmap(activity.avatarBitmap);
		}
	}
	
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
