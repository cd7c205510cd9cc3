/*
 * Saves the edited profile in up to two server steps on a background thread. On success it stores
 * the user id, name and avatar file name in the "user_info" preferences, updates the local copy
 * through userDataManager and closes the activity. The avatar is uploaded first, and a failure
 * there returns before the profile update. The profile update runs only when the first execute
 * argument is true. Any nonzero error is kept in activity.state and shown as a toast, and the
 * activity stays open.
 */
package com.elrelor.education.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;

/**
 * 保存编辑过的用户信息
 * 
 */
public class UserInfoSaveTask extends AsyncTask<Boolean, Integer, Boolean>
{
	final PersonalInfoActivity activity;

	public UserInfoSaveTask(PersonalInfoActivity personalInfoActivity)
	{
		activity	=	personalInfoActivity;
	}

	/**
	 * 上传头像并更新用户数据。这个操作在新线程中执行，不阻塞UI操作
	 */
	@Override
	protected Boolean doInBackground(Boolean ... params)
	{
		boolean result	=	true;
		String headsDir	=	"";
		int error;
		
		//本地头像目录
		headsDir	=	Environment.getExternalStorageDirectory() + AppConfig.headsDirPath;
		// Uploads only when headFileName is non-empty and differs from headPath. headPath.equals
		// is evaluated first, so headPath must not be null, while a null headFileName is caught by
		// the later checks.
		if(!activity.headPath.equals(activity.headFileName) && activity.headFileName != null && !activity.headFileName.isEmpty()) {	//上传本地文件到服务器
			error	=	ServerRequests.uploadHeadImage(activity.context, activity.userId, headsDir, activity.headFileName);
			if(error	!=	0)
			{
				activity.state	=	error;
				result	=	false;
				return result;
			}
		}
		
		// update user data
		if(params[0])
		{
			error	=	ServerRequests.updateUserInfo(activity.context, activity.userId, activity.userInfo);
			if(error	!=	0) {
				activity.state	=	error;
				result	=	false;
			}
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		// 通知UI线程
		super.onPostExecute(result);
		
		activity.HideWaiting();
		
		if(result	==	false)
		{
            Utils.ShowToast(activity.context, ErrorMsgSvr.ErrorMsg(activity.state));
		}
		else
        {
            SharedPreferences prefs;
            SharedPreferences.Editor editor;
            prefs	=	activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
            editor	=	prefs.edit();
            editor.putLong("userid", activity.userId);
            editor.putString("acount", activity.userInfo.name);
            editor.putString("head", activity.headFileName);
            editor.commit();
            
            activity.userDataManager.updateUserInfoByID(activity.userId, activity.userInfo);

            // The activity is finished only on success, so after an error toast the user can try
            // again.
            activity.finish();
        }
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.ShowWaiting(R.string.reg_waiting_commit);
	}
}
