// Plain stand-in for the sign-in SDK entry point that the app's QQLoginManager calls. No sign-in
// service is rebuilt: login completes at once with a fixed openid/access_token for the app id.
package com.tencent.tauth;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {
	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken("standin-openid-" + appId, "standin-token-" + appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", token.getOpenId());
			response.put("access_token", token.getAccessToken());
		} catch (JSONException e) {
			listener.onError(new UiError());
			return;
		}
		listener.onComplete(response);
	}

	public QQToken getQQToken() {
		return token;
	}
}
