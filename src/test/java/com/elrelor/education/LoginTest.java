/*
 * Tests LoginActivity: the order of its input checks, offline handling, errors reported by the
 * server, and what a successful email or qq login stores and opens. register creates a real
 * account through ServerRequests and is also used by LaunchTest. tryLogin builds a fresh activity
 * on every call and keeps it in the login field. That lets a test check finishing, or click other
 * buttons, on the last attempt.
 */
package com.elrelor.education;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elrelor.education.Utils.MD5Encrypt;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.activity.LoginActivity;
import com.elrelor.education.activity.SplashActivity;
import com.elrelor.education.fragment.MainFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();
	private LoginActivity login;

	/** Registers the user on the server as the app does and returns the server's user id. */
	static long register(String name, String email, String password) {
		// An empty headPath registers the user without an avatar file.
		ArticleRecord info = new ArticleRecord();
		info.headPath = "";
		info.userName = name;
		info.email = email;
		info.password = password;
		// ServerRequests reports success as 0; any other code fails the test here.
		assertEquals(0, ServerRequests.UpLoadRegistInfo(RuntimeEnvironment.getApplication(), info));
		DownloadRecord record = new DownloadRecord();
		// Logging in with the new email is how the test learns the id the server assigned, which
		// the registration call does not return.
		assertEquals(0, ServerRequests.LoginWithPwd(email, password, record));
		return record.userId;
	}

	private String tryLogin(String account, String password) {
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_account_input)).setText(account);
		((EditText) login.findViewById(R.id.login_password_input)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		// The login request runs in the background, so the error label and any started activity
		// are read only after settle.
		settle();
		// Callers compare this label text with string resources to tell which check refused the
		// attempt.
		return ((TextView) login.findViewById(R.id.login_error)).getText().toString();
	}

	@Test
	public void emailLoginStoresServerUserAndOpensSplash() throws Exception {
		String name = "i" + System.nanoTime(), email = name + "@mail.com";
		LoginTest.register(name, email, "abc123");
		tryLogin(email, "abc123");
		assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		SharedPreferences user = app.getSharedPreferences("user_info", 0);
		// Reading the server's record by the stored userid proves the saved id belongs to this
		// user.
		JSONObject onServer = Submit.Request(AppConfig.getUserInfoUrl, new JSONObject().put("userid", user.getLong("userid", -1)));
		assertEquals(name, onServer.getString("username"));
		assertEquals(name, user.getString("acount", null));
		// The password is kept as its MD5 string, not as entered.
		assertEquals(MD5Encrypt.getMD5Str("abc123"), user.getString("passwd", null));
		assertEquals(onServer.getString("avatar"), user.getString("head", null));
		assertEquals(email, user.getString("email", null));
	}

	@Test
	public void loginChecksInOrderThenOffline() {
		// "abc" with an empty password gets the empty-field message, so emptiness is checked
		// before the account's form.
		assertEquals(app.getString(R.string.login_empty_account), tryLogin("abc", ""));
		// With a password present, "abc" is refused as a bad account before any network use,
		// although the network is still up here.
		assertEquals(app.getString(R.string.account_error), tryLogin("abc", "abc123"));
		// A null active network makes the device offline, so a well-formed account now reaches the
		// network check and gets web_error.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(app.getString(R.string.web_error), tryLogin("a@mail.com", "abc123"));
		login.findViewById(R.id.qq_login_button).performClick();
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertEquals(0, app.getSharedPreferences("user_info", 0).getAll().size());
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		String name = "w" + System.nanoTime();
		LoginTest.register(name, name + "@mail.com", "abc123");
		// The right email with a wrong password gives login_failed; the "no" prefix makes an
		// address that was never registered, which gives forgetpwd_name_error instead.
		assertEquals(app.getString(R.string.login_failed), tryLogin(name + "@mail.com", "abc124"));
		assertEquals(app.getString(R.string.forgetpwd_name_error), tryLogin("no" + name + "@mail.com", "abc123"));
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		// -1 is the read default, so this shows no userid was written by either failed attempt.
		assertEquals(-1, app.getSharedPreferences("user_info", 0).getLong("userid", -1));
	}

	@Test
	public void qqLoginStoresQqUserAndMinePageShowsNickname() {
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.qq_login_button).performClick();
		settle();
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// A qq login keeps its id under the userid key of qq_user_info, separate from user_info.
		assertEquals("standin-openid-222222", app.getSharedPreferences("qq_user_info", 0).getString("userid", null));
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainFragment.class.getName(), main.getComponent().getClassName());
		assertEquals("qq", main.getStringExtra("logintype"));
		assertTrue(login.isFinishing());
		// The main screen is built from the exact intent the login started, so its logintype extra
		// of "qq" reaches it.
		MainFragment mainScreen = Robolectric.buildActivity(MainFragment.class, main).setup().get();
		mainScreen.findViewById(R.id.tab4).performClick();
		settle();
		// Opening the mine tab for this qq login shows a fixed nickname rather than an account
		// name from user_info.
		assertEquals("体验用户", ((TextView) mainScreen.findViewById(R.id.mine_fragment_name_textview)).getText().toString());
	}
}
