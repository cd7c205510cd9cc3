/*
 * Checks ErrorMsgSvr.ErrorMsg, which maps server result codes to string resources. Codes -1 to -10
 * and -28 each have their own message, while -24, -1000 and 0 all give the unknown-error text.
 * Resolved strings are compared rather than ids, so two resources with the same text also pass.
 */
package com.elrelor.education;

import android.app.Application;

import com.elrelor.education.Utils.ErrorMsgSvr;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class ErrorMsgSvrTest extends AppTestBase {

	@Test
	public void serverCodesMapToTheirMessages() {
		Application app = RuntimeEnvironment.getApplication();
		int[] codes = { -1, -2, -3, -4, -5, -6, -7, -8, -9, -10, -28, -24, -1000, 0 };
		int[] texts = { R.string.regist_name_exist, R.string.regist_email_exist, R.string.regist_save_head_failed,
				R.string.regist_save_data_failed, R.string.login_failed, R.string.forgetpwd_name_error,
				R.string.forgetpwd_emailname_error, R.string.forgetpwd_changepwd_faild_error, R.string.getinfo_error,
				R.string.new_version, R.string.no_username, R.string.unknownerror, R.string.unknownerror,
				R.string.unknownerror };
		for (int i = 0; i < codes.length; i++) {
			// The code goes into the assert message, so a failure names the code.
			assertEquals("code " + codes[i], app.getString(texts[i]), app.getString(ErrorMsgSvr.ErrorMsg(codes[i])));
		}
	}
}
