/*
 * Handler that receives QQ user-info JSON on the thread it was created on. For message code 0 with
 * a "nickname" key, it stores the nickname in the static field and the whole object on the owning
 * QQLoginManager; other responses are ignored.
 */
package com.elrelor.education.data;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于读取QQ用户信息
 */
class QQInfoHandler extends Handler{
	final QQLoginManager owner;
	
	QQInfoHandler(QQLoginManager owner){
		this.owner = owner;
	}
	
	/* what为0时，obj为QQ用户信息的JSON数据 */
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {//读取QQ用户名
			JSONObject response = (JSONObject) msg.obj;
			if (response.has("nickname")) {
				try {
					QQLoginManager.nickname = response.getString("nickname");
					owner.setQQUserInfo(response);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}

	}
}
