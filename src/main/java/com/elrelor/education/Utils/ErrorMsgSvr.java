package com.elrelor.education.Utils;

import com.elrelor.education.AppConfig;

public class ErrorMsgSvr {

	// maps an error code to a string resource id
	public static int ErrorMsg(int code) {
		int resId = 2131230804;
		switch (code) {
		case AppConfig.errorMinus1:{
			resId = 2131230808;
			break;
		}
		case AppConfig.errorMinus2:{
			resId = 2131230809;
			break;
		}
		case AppConfig.errorMinus3:{
			resId = 2131230810;
			break;
		}
		case AppConfig.errorMinus4:{
			resId = 2131230811;
			break;
		}
		case AppConfig.errorMinus5:{
			resId = 2131230812;
			break;
		}
		case AppConfig.errorMinus6:{
			resId = 2131230813;
			break;
		}
		case AppConfig.errorMinus7:{
			resId = 2131230814;
			break;
		}
		case AppConfig.errorMinus8:{
			resId = 2131230815;
			break;
		}
		case AppConfig.errorMinus9:{
			resId = 2131230816;
			break;
		}
		case AppConfig.errorMinus10:{
			resId = 2131230817;
			break;
		}
		case AppConfig.errorMinus28:{
			resId = 2131230818;
			break;
		}
		default:
			break;
		}
		return resId;
	}

}
