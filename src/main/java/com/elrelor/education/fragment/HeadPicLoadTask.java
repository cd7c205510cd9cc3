package com.elrelor.education.fragment;

import android.os.AsyncTask;

import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Utils;

/**
 * 加载头像任务
 */
@SuppressWarnings("rawtypes")
public class HeadPicLoadTask extends AsyncTask {
	/**
	 * Raw AsyncTask: execute must be given a Void[], as processElreLorInfo does with an empty
	 * array.
	 */
	final MineFragment fragment;
	public HeadPicLoadTask(MineFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Object doInBackground(Object... params) {
		return loadHeadPic((Void[])params);
	}
	@Override
	protected void onPostExecute(Object result) {
		showHeadPic((Boolean)result);
	}
	
	/**
	 * 从服务器端加载头像图片
	 */
	protected Boolean loadHeadPic(Void... params) {
		// An exception clears flag, so showHeadPic shows the error text and the default head.
		boolean flag = true;
		try {
			fragment.resultCode = ServerRequests.getHeadPicFromSvr(MineFragment.context, fragment.headFileName);
			if (0 != fragment.resultCode) {
				flag=false;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			flag=false;
		}
		return flag;
	}
	
	/**
	 * 服务端加载文件完成时显示图片, 如果失败则显示错误信息和默认头像
	 */
	protected void showHeadPic(Boolean flag){
		super.onPostExecute(flag);
		if (!flag) {
			fragment.bottomText.setText(ErrorMsgSvr.ErrorMsg(fragment.resultCode));
			fragment.headImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.no_head));
		}
		else {
			// Same path MineFragment checks: headPicDir followed directly by headFileName.
			fragment.headBitmap = Utils.getBitmap(MineFragment.headPicDir+fragment.headFileName);
			fragment.headImage.setImageBitmap(fragment.headBitmap);
		}
	}
}
