/*
 * Sends the contact details a user typed on the GetVideoPermission screen to the server off the UI
 * thread. execute() must get two strings, which are sent with the owner's user id, name,
 * objectName and levelName. The raw server code is kept in owner.sendContactResult. On failure a
 * retry toast appears; on success the submit button turns gray and the hint text is shown.
 */
package com.elrelor.education.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.ServerRequests;
import com.elrelor.education.Utils.Utils;

public class SendContactTask extends AsyncTask<String, Void, Boolean>{//异步类
	
	final GetVideoPermission owner;
	
	public SendContactTask(GetVideoPermission owner) {//构造函数
		this.owner = owner;
	}
	
	/* 后台运行 */
        @Override
	protected Boolean doInBackground(String... params) {
        	return sendContact(params);
	}
	
	/* 前台运行 */
        @Override
	protected void onPostExecute(Boolean result) {
		showSendResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
                owner.ShowWaiting(R.string.sending);//显示发送信息
                owner.HideErrorMsgText();//隐藏错误信息
	}
	
	
	/* 发送联系方式 */
	protected Boolean sendContact(String... params) {
		try {
                        //使用SendContactToSvr函数发送联系方式，params[0]与params[1]为用户填写的内容
                        owner.sendContactResult = ServerRequests.SendContactToSvr
                                (owner.context, owner.userId, owner.username, params[0], params[1],
					owner.objectName, owner.levelName);
                        //返回 -24、-1000、-9 时视为请求失败
                        if (owner.sendContactResult == AppConfig.errorNetwork || 
                        		owner.sendContactResult == AppConfig.errorApi || 
                        		owner.sendContactResult == AppConfig.errorGetInfoFailed) {
                            return false;//请求失败false
                        }
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/* 显示发送结果 */
	protected void showSendResult(Boolean result) {
		super.onPostExecute(result);
                owner.HideWaiting();//隐藏等待信息

                if (!result) {//发送失败则提示发送失败，请重试
                    Utils.ShowToast(owner.context, "发送失败，请重试");
                } else {
                    owner.submitButton.setBackgroundColor(owner.getResources().getColor(R.color.gray_color_c));//发送成功后改变按钮背景色
                    owner.hintText.setVisibility(View.VISIBLE);//显示提示信息
                }
	}

}
