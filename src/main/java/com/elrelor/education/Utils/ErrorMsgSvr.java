package com.elrelor.education.Utils;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;

public class ErrorMsgSvr {

	// maps an error code to a string resource id
	public static int ErrorMsg(int code) {
		int resId = R.string.unknownerror;
		switch (code) {
		case AppConfig.errorMinus1:{
			resId = R.string.regist_name_exist;
			break;
		}
		case AppConfig.errorMinus2:{
			resId = R.string.regist_email_exist;
			break;
		}
		case AppConfig.errorMinus3:{
			resId = R.string.regist_save_head_failed;
			break;
		}
		case AppConfig.errorMinus4:{
			resId = R.string.regist_save_data_failed;
			break;
		}
		case AppConfig.errorMinus5:{
			resId = R.string.login_failed;
			break;
		}
		case AppConfig.errorMinus6:{
			resId = R.string.forgetpwd_name_error;
			break;
		}
		case AppConfig.errorMinus7:{
			resId = R.string.forgetpwd_emailname_error;
			break;
		}
		case AppConfig.errorMinus8:{
			resId = R.string.forgetpwd_changepwd_faild_error;
			break;
		}
		case AppConfig.errorMinus9:{
			resId = R.string.getinfo_error;
			break;
		}
		case AppConfig.errorMinus10:{
			resId = R.string.new_version;
			break;
		}
		case AppConfig.errorMinus28:{
			resId = R.string.no_username;
			break;
		}
		default:
			break;
		}
		return resId;
	}

}
