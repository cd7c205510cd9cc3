/*
 * Runs a password login against the server off the UI thread, then either shows an error or moves
 * on to SplashActivity. onPreExecute shows a waiting view and hides any old error. login() reads
 * owner.account and owner.password and, on success, stores the returned account fields in the
 * "user_info" preferences. showLoginResult runs on the UI thread and reads owner.errorCode, which
 * login() sets only on failure.
 */
package com.elrelor.education.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.elrelor.education.DownloadRecord;
import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.MD5Encrypt;

public class LoginTask extends AsyncTask<Void, Void, Boolean>{
	
    final LoginActivity owner;//声明主activity	
	public LoginTask(LoginActivity owner) {//初始化生成登陆的LoginTask线程
		this.owner = owner;
	}

    /* 后台运行 */
    @Override
    protected Boolean doInBackground(Void... params) {
        return login(params);
    }

	/* 前台运行 */
    @Override
    protected void onPostExecute(Boolean result) {
    	showLoginResult(result);
    }
	
	@Override
	protected void onPreExecute() {
		owner.ShowWaiting(R.string.please_wait);
		owner.errorText.setVisibility(View.GONE);
		super.onPreExecute();
	}
	
	/* 登录函数 */
	protected Boolean login(Void... params) {
		//record用于保存登录接口返回的用户帐号信息
		DownloadRecord record = new DownloadRecord();
		// A return code of 0 means success; any other value is kept in owner.errorCode so
		// ErrorMsgSvr can turn it into a message.
		int code = ServerRequests.LoginWithPwd(owner.account, owner.password, record);//登陆验证
		Boolean rw;
		if (code != 0){//错误代码不为0则登陆失败，rw赋值为false，否则成功
			owner.errorCode = code;
			rw = false;
		}else{
			// 写LOCAL用户信息文件
			//通过getSharedPreferences方法将用户帐号等信息保存到/data/data/包名/shared_prefs目录下
			SharedPreferences userInfo = owner.getSharedPreferences("user_info", Context.MODE_PRIVATE);
			SharedPreferences.Editor uStore = userInfo.edit();
			uStore.putLong("userid", record.userId);
			uStore.putString("acount", record.userName);
			// The password is stored as its MD5 hash string.
			uStore.putString("passwd", MD5Encrypt.getMD5Str(owner.password));
			uStore.putString("head", record.headFileName);
			uStore.putString("email", record.email);
			uStore.commit();

			rw = true;
		}
		return rw;
	}
	
	/* 显示返回的结果 */
	protected void showLoginResult(Boolean result) {
		super.onPostExecute(result);
		owner.loadingLayout.setVisibility(View.GONE);//登陆状态取消
		owner.isLoggingIn = false;
		if (!result){//result为假时，登陆失败
		// ## 登录失败
			owner.showError(ErrorMsgSvr.ErrorMsg(owner.errorCode)); //客户端报错
		} else {
		// ## 登录成功
			owner.intent = owner.getIntent();
			// Reusing the launching intent carries its extras into SplashActivity, and finish()
			// takes the login screen off the back stack.
			owner.intent.setClass(owner, SplashActivity.class);
			owner.startActivity(owner.intent);
			owner.finish();
		}
	}
}
