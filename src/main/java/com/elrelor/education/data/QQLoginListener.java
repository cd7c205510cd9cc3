/*
 * Callback for the QQ login step. On success it records the openid statically, then asks the SDK
 * for the user's profile with a QQUserInfoListener, which continues the chain. Errors and
 * cancellation are ignored.
 */
package com.elrelor.education.data;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.elrelor.education.Utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/* QQ登陆事件响应监听 */
class QQLoginListener implements IUiListener{
	final QQLoginManager owner;
	
	QQLoginListener(QQLoginManager owner){
		this.owner = owner;
	}
	
	/* 验证成功后的响应动作 */
	@Override
	public void onComplete(Object response) {
		Utils.ShowToast(owner.context, "登录成功");
		try {
			// If openid is missing, only the stack trace is printed and the profile request still
			// goes ahead with the SDK's token.
			QQLoginManager.openId = ((JSONObject) response).getString("openid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		QQToken qqToken = owner.tencent.getQQToken();// 存储用户的openid和access_token
        
		UserInfo info = new UserInfo(owner.context, qqToken); /*用于获取QQ用户个人信息*/
		info.getUserInfo(new QQUserInfoListener(this));
	}

	@Override
	public void onError(UiError e) {
		
	}

	@Override
	public void onCancel() {
		
	}
	
}
