/*
 * Covers the course flow. The main screen's course tab lists three subjects, and a subject opens
 * six levels. A granted level starts FlashPlayerActivity, and an ungranted one opens
 * GetVideoPermission, whose activation-code and order forms are checked against the server. signIn
 * writes a random user id into the user_info preferences. tapAndWait clicks a row, then polls
 * until an activity start is recorded, since that start comes from the app's own threads. Tests
 * stay apart on the shared server through fresh ids and names, not resets.
 */
package com.elrelor.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrelor.education.Utils.GetAssetsTxt;
import com.elrelor.education.activity.FlashPlayerActivity;
import com.elrelor.education.activity.GetVideoPermission;
import com.elrelor.education.activity.VideoLevelActivity;
import com.elrelor.education.fragment.MainFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CoursesTest extends AppTestBase {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * A field because the lambda in tapAndWait assigns it, and a lambda cannot assign a local
	 * variable.
	 */
	private Intent started;

	private long signIn() {
		// nanoTime modulo one billion gives a per-run id, so grants and orders from other tests on
		// the shared server are unlikely to match it.
		long userId = System.nanoTime() % 1000000000L;
		app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putLong("userid", userId)
				.putString("acount", "u" + userId).putString("email", "u" + userId + "@mail.com").commit();
		return userId;
	}

	private Intent tapAndWait(ListView list, int row) throws Exception {
		// With a null view, the position and id passed are both the row index.
		list.performItemClick(null, row, row);
		settleUntil(() -> (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started;
	}

	private VideoLevelActivity openEnglishLevels() {
		// Builds the level screen directly with the extras it reads for ItemId 1, without going
		// through the main screen.
		Intent intent = new Intent(app, VideoLevelActivity.class).putExtra("typefrom", "video")
				.putExtra("image", R.drawable.english_img).putExtra("objectname", "英语（听说读写）").putExtra("ItemId", 1);
		return Robolectric.buildActivity(VideoLevelActivity.class, intent).setup().get();
	}

	private GetVideoPermission openPermission(String username) {
		// Subject, level and user id 7 are fixed; only username varies, so each test can find its
		// own order on the server by name.
		Intent intent = new Intent(app, GetVideoPermission.class).putExtra("objectName", "英语").putExtra("levelname", "级别二")
				.putExtra("userid", 7L).putExtra("username", username);
		return Robolectric.buildActivity(GetVideoPermission.class, intent).setup().get();
	}

	private void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	private void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void courseRowOpensSixLevelsAndAPermittedLevelPlaysItsVideo() throws Exception {
		long userId = signIn();
		MainFragment main = Robolectric.buildActivity(MainFragment.class, new Intent(app, MainFragment.class).putExtra("logintype", "elrelor")).setup().get();
		// click settles, so the subject list is filled before it is read.
		click(main, R.id.txt03);
		ListView subjects = (ListView) main.findViewById(R.id.list);
		String[] names = main.getResources().getStringArray(R.array.string_array_objectname);
		// Each row's objectname comes from the string array and its content from the asset file's
		// lines, in the same order.
		List<String> intro = GetAssetsTxt.readAssetTxt(app, "objectintro.txt");
		assertEquals(3, subjects.getCount());
		for (int i = 0; i < 3; i++) {
			Map<?, ?> row = (Map<?, ?>) subjects.getItemAtPosition(i);
			assertEquals(names[i], row.get("objectname"));
			assertEquals(intro.get(i), row.get("content"));
		}
		// Row 1 is tapped, so the level screen must show names[1].
		Intent levelIntent = tapAndWait(subjects, 1);
		assertEquals(VideoLevelActivity.class.getName(), levelIntent.getComponent().getClassName());
		VideoLevelActivity levels = Robolectric.buildActivity(VideoLevelActivity.class, levelIntent).setup().get();
		assertEquals("课程视频", ((TextView) levels.findViewById(R.id.title_label)).getText().toString());
		assertEquals(names[1], ((TextView) levels.findViewById(R.id.level_name)).getText().toString());
		ListView list = (ListView) levels.findViewById(R.id.video_list);
		String[] levelNames = levels.getResources().getStringArray(R.array.levels_array);
		int[] images = { R.drawable.english_level_1, R.drawable.english_level_2, R.drawable.english_level_3,
				R.drawable.english_level_4, R.drawable.english_level_5, R.drawable.english_level_6 };
		assertEquals(6, list.getCount());
		for (int i = 0; i < 6; i++) {
			Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(i);
			assertEquals(levelNames[i], row.get("levelname"));
			assertEquals(images[i], row.get("image"));
		}
		// Grants level 1 for this user before tapping row 0. The player then gets the level's swf
		// path, relative to the server.
		server.grantLevel(String.valueOf(userId), "英语", 1);
		Intent player = tapAndWait(list, 0);
		assertEquals(FlashPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("/Uploads/media/yingyu/lv1/main.swf", player.getStringExtra("swfUri"));
	}

	@Test
	public void unpermittedLevelAsksForPermissionAndFailuresToast() throws Exception {
		long userId = signIn();
		VideoLevelActivity levels = openEnglishLevels();
		ListView list = (ListView) levels.findViewById(R.id.video_list);
		// With no grant, tapping the second level opens GetVideoPermission with the subject, level
		// and the signed-in user id as extras.
		Intent ask = tapAndWait(list, 1);
		assertEquals(GetVideoPermission.class.getName(), ask.getComponent().getClassName());
		assertEquals("英语", ask.getStringExtra("objectName"));
		assertEquals("级别二", ask.getStringExtra("levelname"));
		assertEquals(userId, ask.getLongExtra("userid", -1));
		String levelUrl = AppConfig.levelUrl;
		// Port 1 on localhost has no listener, so the level request fails. The old URL is restored
		// in finally because AppConfig is static and later tests would see the change.
		AppConfig.levelUrl = "http://127.0.0.1:1/level";
		try {
			list.performItemClick(null, 1, 1);
			settleUntil(() -> "获取级别出错，请重试！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			AppConfig.levelUrl = levelUrl;
		}
		// With no active network the toast appears without waiting on the app's threads, so a
		// plain settle is enough.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		list.performItemClick(null, 1, 1);
		settle();
		assertEquals("没有可用网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activationCodeIsRefusedByTheServerAndEmptyCodeToasts() {
		GetVideoPermission permission = openPermission("u" + System.nanoTime());
		// An empty code is refused with a toast. A non-empty code goes to the server, which
		// refuses it, so the error label shows and the activity stays open.
		click(permission, R.id.video_permission_activate);
		assertEquals("激活码为空", ShadowToast.getTextOfLatestToast());
		type(permission, R.id.video_permission_input, "ABCD-1234");
		click(permission, R.id.video_permission_activate);
		TextView error = (TextView) permission.findViewById(R.id.activate_code_error);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals("激活码无效", error.getText().toString());
		assertFalse(permission.isFinishing());
	}

	@Test
	public void contactDetailsAreCheckedThenSentAsAnOrder() throws Exception {
		String username = "u" + System.nanoTime();
		GetVideoPermission permission = openPermission(username);
		// Submit checks run in order: contact empty, phone format, email format. Each step fixes
		// one field and expects the next message; 12345 fails the phone check and 13800138000
		// passes.
		click(permission, R.id.video_permission_submit);
		assertEquals("联系方式为空", ShadowToast.getTextOfLatestToast());
		type(permission, R.id.video_permission_phone_input, "12345");
		click(permission, R.id.video_permission_submit);
		assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
		type(permission, R.id.video_permission_phone_input, "13800138000");
		type(permission, R.id.video_permission_email_input, "not-an-email");
		click(permission, R.id.video_permission_submit);
		assertEquals("邮箱格式不对", ShadowToast.getTextOfLatestToast());
		type(permission, R.id.video_permission_email_input, username + "@mail.com");
		click(permission, R.id.video_permission_submit);
		JSONObject order = null;
		// Orders from all tests share the server's list, so the matching username picks this
		// test's order, the last one if there are several.
		for (JSONObject o : server.orders()) {
			if (username.equals(o.optString("username"))) {
				order = o;
			}
		}
		assertNotNull(order);
		assertEquals("13800138000", order.getString("phone"));
		assertEquals(username + "@mail.com", order.getString("email"));
		assertEquals("英语", order.getString("subject"));
		assertEquals("级别二", order.getString("level"));
		// A sent order makes the activation-code hint visible.
		assertEquals(View.VISIBLE, permission.findViewById(R.id.video_activate_code_hint).getVisibility());
	}
}
