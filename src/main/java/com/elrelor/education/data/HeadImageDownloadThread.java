/*
 * Background thread that downloads the QQ head image from the "figureurl_qq_2" URL in the
 * user-info JSON and stores it on the QQLoginManager, reached through owner.owner.owner.
 */
package com.elrelor.education.data;

import com.elrelor.education.Utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class HeadImageDownloadThread extends Thread{
	final QQUserInfoListener owner;
	private final Object userInfoObject; //QQ用户信息的JSON对象
	
	HeadImageDownloadThread(QQUserInfoListener owner, Object userInfoObject){
		this.owner = owner;
		this.userInfoObject = userInfoObject;
	}
	
	/* 读取报文中的QQ头像路径，并保存到缓冲区 */
	@Override
	public void run(){
		JSONObject userInfo = (JSONObject) userInfoObject;
		try {
			// Both manager fields are written from this thread rather than the UI thread; a
			// missing URL key only prints a stack trace.
			owner.owner.owner.tempHeadBitmap = Utils.downloadBitmap(userInfo.getString("figureurl_qq_2"));
			owner.owner.owner.setQQUserHeadImage(owner.owner.owner.tempHeadBitmap);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
