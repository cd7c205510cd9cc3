/*
 * Receives the QQ profile after login and fans it out. A message with code 0 hands the JSON to
 * QQInfoHandler, a HeadImageDownloadThread fetches the head image, the openid is saved under
 * "userid" in the "qq_user_info" preferences, and MainFragment is started with logintype "qq".
 */
package com.elrelor.education.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.elrelor.education.fragment.MainFragment;

class QQUserInfoListener implements IUiListener{
	final QQLoginListener owner;
	
	QQUserInfoListener(QQLoginListener owner){
		this.owner = owner;
	}
	
	/* 读取QQ用户信息成功后的响应动作 */
	@Override
	public void onComplete(Object response) {
		Message msg = new Message();
		msg.obj = response;
		msg.what = 0;
		owner.owner.handler.sendMessage(msg); /*将用户信息交给Handler处理*/
		new HeadImageDownloadThread(this, response).start();//另起线程下载QQ头像
		SharedPreferences info = owner.owner.context.getSharedPreferences("qq_user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor infoStore = info.edit();
		infoStore.putString("userid", QQLoginManager.openId);
		infoStore.commit();

		// The steps above do not wait for each other, so the next screen can start before the
		// nickname or head image are set.
		Intent intent = new Intent(owner.owner.context, MainFragment.class);
		intent.putExtra("logintype", "qq");
		owner.owner.context.startActivity(intent);
	}
	
	@Override
	public void onError(UiError e) {

	}

	@Override
	public void onCancel() {

	}
}
