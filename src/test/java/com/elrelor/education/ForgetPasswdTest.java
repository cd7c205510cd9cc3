/*
 * Tests the password-reset screen. askCode opens a fresh ForgetPasswdActivity, fills in account
 * and email and asks for a check code. The test then reads the code the server issued through
 * server.checkCode, verifies it and sets a new password. error returns the error label's text only
 * while it is visible, so an empty string means no error. Steps follow the screen's order: request
 * the code, verify, reset. Users are registered through LoginTest.register under names built from
 * nanoTime.
 */
package com.elrelor.education;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrelor.education.activity.ForgetPasswdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPasswdTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Replaced on every askCode call; type, click and error always act on the latest screen.
	 */
	private ForgetPasswdActivity forget;

	private void type(int field, String text) {
		((EditText) forget.findViewById(field)).setText(text);
	}

	/** Opens the screen and asks for a check code; returns the error text shown. */
	private String askCode(String account, String email) {
		forget = Robolectric.buildActivity(ForgetPasswdActivity.class).setup().get();
		type(R.id.search_input, account);
		type(R.id.email_input, email);
		forget.findViewById(R.id.check_button).performClick();
		settle();
		return error();
	}

	private String click(int button) {
		forget.findViewById(button).performClick();
		settle();
		return error();
	}

	private String error() {
		TextView error = forget.findViewById(R.id.error_text);
		// A hidden label counts as no error even if it still holds earlier text.
		return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
	}

	private String resendText() {
		return ((TextView) forget.findViewById(R.id.resend_button)).getText().toString();
	}

	@Test
	public void codeThenNewPasswordLetsUserLogIn() throws Exception {
		String name = "f" + System.nanoTime();
		LoginTest.register(name, name + "@mail.com", "abc123");
		// Once a code is sent, the email field hides, the code field shows and the account can no
		// longer be edited.
		assertEquals("", askCode(name, name + "@mail.com"));
		assertEquals(View.GONE, forget.findViewById(R.id.email_layout).getVisibility());
		assertEquals(View.VISIBLE, forget.findViewById(R.id.check_code_layout).getVisibility());
		assertFalse(forget.findViewById(R.id.search_input).isEnabled());
		type(R.id.code_input, server.checkCode(name));
		// A correct code shows the password field and the reset button.
		assertEquals("", click(R.id.verify_button));
		assertEquals(View.VISIBLE, forget.findViewById(R.id.passwd_layout).getVisibility());
		assertEquals(View.VISIBLE, forget.findViewById(R.id.reset_button).getVisibility());
		type(R.id.password_input, "new456");
		click(R.id.reset_button);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(forget.isFinishing());
		// After the reset the new password logs in with 0 and the old one gets -5, the code
		// ErrorMsgSvrTest maps to the login-failed message.
		assertEquals(0, ServerRequests.LoginWithPwd(name, "new456", new DownloadRecord()));
		assertEquals(-5, ServerRequests.LoginWithPwd(name, "abc123", new DownloadRecord()));
	}

	@Test
	public void resendCountsDownFrom120() throws Exception {
		String name = "c" + System.nanoTime();
		LoginTest.register(name, name + "@mail.com", "abc123");
		askCode(name, name + "@mail.com");
		String wait = app.getString(R.string.forgot_passwd_resend_wait);
		// The resend label shows the wait format with 120, then 119. settleUntil polls because the
		// ticks don't come from AsyncTask work that settle can run.
		settleUntil(() -> resendText().equals(String.format(wait, 120)));
		settleUntil(() -> resendText().equals(String.format(wait, 119)));
		// Sending message 0 directly plays the countdown's last step without waiting for the count
		// to run out, and the label goes back to the resend text.
		forget.messageHandler.sendEmptyMessage(0); // the countdown's last message
		settle();
		assertEquals(app.getString(R.string.forgot_passwd_resend), resendText());
	}

	@Test
	public void checksAndServerRefusalsInOrder() {
		String name = "k" + System.nanoTime();
		LoginTest.register(name, name + "@mail.com", "abc123");
		// The screen checks in order: empty account, empty email, email format, unknown account,
		// then an email not matching the account. Each askCode opens a new screen, so no state
		// carries over between cases.
		assertEquals(app.getString(R.string.string_account_empty), askCode("", name + "@mail.com"));
		assertEquals(app.getString(R.string.string_email_empty), askCode(name, ""));
		assertEquals(app.getString(R.string.string_illegal_email), askCode(name, name + "@mail"));
		assertEquals(app.getString(R.string.forgetpwd_name_error), askCode("no" + name, name + "@mail.com"));
		assertEquals(app.getString(R.string.forgetpwd_emailname_error), askCode(name, "x" + name + "@mail.com"));
		assertEquals("", askCode(name, name + "@mail.com"));
		// A wrong code shows the check-code error and keeps the password field hidden.
		type(R.id.code_input, "x" + server.checkCode(name));
		assertEquals(app.getString(R.string.string_check_code_error), click(R.id.verify_button));
		assertEquals(View.GONE, forget.findViewById(R.id.passwd_layout).getVisibility());
		type(R.id.code_input, server.checkCode(name));
		click(R.id.verify_button);
		// Empty and invalid passwords are refused, and the old password still logs in with 0.
		assertEquals(app.getString(R.string.string_empty_pwd), click(R.id.reset_button));
		type(R.id.password_input, "ab_12");
		assertEquals(app.getString(R.string.invalid_password), click(R.id.reset_button));
		assertEquals(0, ServerRequests.LoginWithPwd(name, "abc123", new DownloadRecord()));
	}
}
