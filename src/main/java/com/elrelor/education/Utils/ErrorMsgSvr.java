/*
 * Translates AppConfig error codes into string resource ids for display. Codes -1 to -10 and
 * errorNotFound (-28) have their own messages. Any other value, including codeOk, errorNetwork and
 * errorApi, returns R.string.unknownerror, because resId starts as that value and the default
 * branch leaves it alone.
 */
package com.elrelor.education.Utils;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;

public class ErrorMsgSvr {

	// maps an error code to a string resource id
	public static int ErrorMsg(int code) {
		int resId = R.string.unknownerror;
		switch (code) {
		case AppConfig.errorNameExists:{
			resId = R.string.regist_name_exist;
			break;
		}
		case AppConfig.errorEmailExists:{
			resId = R.string.regist_email_exist;
			break;
		}
		case AppConfig.errorSaveHeadFailed:{
			resId = R.string.regist_save_head_failed;
			break;
		}
		case AppConfig.errorSaveDataFailed:{
			resId = R.string.regist_save_data_failed;
			break;
		}
		case AppConfig.errorLoginFailed:{
			resId = R.string.login_failed;
			break;
		}
		case AppConfig.errorNoSuchAccount:{
			resId = R.string.forgetpwd_name_error;
			break;
		}
		case AppConfig.errorEmailMismatch:{
			resId = R.string.forgetpwd_emailname_error;
			break;
		}
		case AppConfig.errorChangePasswordFailed:{
			resId = R.string.forgetpwd_changepwd_faild_error;
			break;
		}
		case AppConfig.errorGetInfoFailed:{
			resId = R.string.getinfo_error;
			break;
		}
		// errorNoNewVersion (-10) returns the new_version string rather than an error text.
		case AppConfig.errorNoNewVersion:{
			resId = R.string.new_version;
			break;
		}
		case AppConfig.errorNotFound:{
			resId = R.string.no_username;
			break;
		}
		default:
			break;
		}
		return resId;
	}

}
