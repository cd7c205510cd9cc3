// Plain stand-in for the SDK user-info request. No service is asked: getUserInfo answers at once
// with a nickname and an empty figureurl_qq_2 (there is no head picture to fetch).
package com.tencent.connect;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(IUiListener listener) {
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("nickname", "体验用户");
			response.put("figureurl_qq_2", "");
		} catch (JSONException e) {
			listener.onError(new UiError());
			return;
		}
		listener.onComplete(response);
	}
}
