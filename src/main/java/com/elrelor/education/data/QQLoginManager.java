/*
 * Drives QQ login through the Tencent SDK and keeps its results. LoginQQ creates the SDK instance
 * and starts login with a QQLoginListener, whose callback chain later fills openId, nickname,
 * userInfo and the head image. appId, openId and nickname are static, while the profile data lives
 * on the single instance returned by getInstance.
 */
package com.elrelor.education.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;
import com.elrelor.education.activity.LoginActivity;

import org.json.JSONObject;

/* QQ登陆验证管理类 */
public class QQLoginManager{

	Tencent tencent; /* QQ登陆实例 */
	public static QQAuth qqAuth; /* QQ认证实例 */

	public static String appId; /* QQ appID */
	public static String openId; /* QQ openID */
	public static String nickname; /* QQ昵称 */
	Bitmap tempHeadBitmap = null; /* 临时保存的QQ头像缓冲区 */
	
	Handler handler = new QQInfoHandler(this); /* 用户消息缓冲区 */
	Context context;

	JSONObject userInfo = null;

	Bitmap headImage = null;

	private static QQLoginManager instance = null;

	/**
	 * The first call fixes the context, and later calls ignore their argument.
	 */
	public static QQLoginManager getInstance(Context context) {
		if (instance == null) {
			instance = new QQLoginManager(context);
		}

		return instance;
	}

	public QQLoginManager(Context context) {
		this.context = context;
	}

	public void setQQUserInfo(JSONObject object) {
		this.userInfo = object;
	}

	public void setQQUserHeadImage(Bitmap image) {
		this.headImage = image;
	}

	public JSONObject getQQUserInfo() {
		return userInfo;
	}

	public Bitmap getQQUserHeadImage() {
		return headImage;
	}

	/* 通过QQ登陆 */
	public void LoginQQ() {
		
		appId = QQConfig.appIdString;

		tencent = Tencent.createInstance(appId, context);

		Log.i("log", tencent.toString());

		// Because of the cast, the stored context must be a LoginActivity; any other context
		// throws ClassCastException here.
		tencent.login((LoginActivity)context, "all", new QQLoginListener(this));
	}

}
