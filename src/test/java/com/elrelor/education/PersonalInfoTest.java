/*
 * Tests PersonalInfoActivity. It shows the local user record and edits name, phone, birthday and
 * avatar through one shared edit panel. Saving with NaviRight sends the edits to the server, the
 * user_info preferences and the local database. signInWithRecord writes profile fields on the
 * server and pulls them into the local record. edit opens a row's panel, types a value and
 * confirms it, which changes only the screen until the save. Back and NaviBack with unsaved edits
 * ask before leaving.
 */
package com.elrelor.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.activity.PersonalInfoActivity;
import com.elrelor.education.activity.UserInfoRefreshTask;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.HeadImageStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Signs a user in and stores the local record the way the launch refresh does. */
	private long signInWithRecord(String name, String avatar, String birthday, String phone) {
		long id = MineTest.signIn(app, name, avatar);
		HeadImageStore info = new HeadImageStore();
		info.name = name;
		info.birthday = birthday;
		// The phone number is carried in extraTextE; the server returns it under the "city" key,
		// as the check after saving shows.
		info.extraTextE = phone;
		assertEquals(0, ServerRequests.updateUserInfo(app, id, info));
		// Fetching the user back from the server is what fills the local database record the
		// activity displays.
		assertEquals(0, ServerRequests.getOneUserInfoFromSvr(app, id));
		return id;
	}

	private PersonalInfoActivity open() {
		PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		settle();
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void edit(Activity activity, int row, String value) {
		activity.findViewById(row).performClick();
		((EditText) activity.findViewById(R.id.EditText_edit_area)).setText(value);
		activity.findViewById(R.id.edit_infobar_confirm).performClick();
	}

	/**
	 * Reading the server's copy directly shows what a save actually stored, independent of the
	 * app's local state.
	 */
	private static JSONObject serverUser(long id) throws Exception {
		return Submit.Request(AppConfig.getUserInfoUrl, new JSONObject().put("userid", id));
	}

	@Test
	public void showsLocalRecordAndFetchesMissingAvatar() throws Exception {
		String name = "p" + System.nanoTime();
		signInWithRecord(name, MineTest.png(new File(app.getCacheDir(), "a.png")).getPath(), "2005-03-07", "13800000000");
		String head = app.getSharedPreferences("user_info", 0).getString("head", "");
		PersonalInfoActivity activity = open();
		assertEquals(name, text(activity, R.id.PersonInfo_name));
		assertEquals("2005-03-07", text(activity, R.id.PersonInfo_date));
		assertEquals("13800000000", text(activity, R.id.PersonInfo_phonenumber));
		// The avatar was registered under a server file name absent locally, so opening the screen
		// must download it into the heads directory and show it from there.
		File avatar = new File(MineTest.headsDir(), head);
		assertTrue(avatar.isFile());
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.PersonInfo_avatar_image)).getDrawable();
		assertEquals(avatar.getPath(), shadowOf(shown.getBitmap()).getCreatedFromPath());
	}

	@Test
	public void savesEditsToServerPrefsAndLocalRecord() throws Exception {
		long id = signInWithRecord("p" + System.nanoTime(), MineTest.png(new File(app.getCacheDir(), "old.png")).getPath(), "", "");
		PersonalInfoActivity activity = open();
		String name = "q" + System.nanoTime();
		edit(activity, R.id.PersonInfo_name_layout, name);
		edit(activity, R.id.PersonInfo_phonenumber_layout, "13912345678");
		activity.findViewById(R.id.PersonInfo_date_layout).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 2 is March and the row shows "2005-03-07".
		picker.updateDate(2005, 2, 7);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("2005-03-07", text(activity, R.id.PersonInfo_date));

		// Item 0 of the avatar chooser starts an image pick for a result. The picked uri then
		// leads the activity to start a second request, and that request's "data" bitmap is saved
		// as userhead.jpg.
		activity.findViewById(R.id.PersonInfo_avatar_layout).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		ShadowActivity shadow = shadowOf(activity);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
		assertTrue(new File(MineTest.headsDir(), "userhead.jpg").isFile());

		// NaviRight saves every edit at once; on success the activity finishes.
		activity.findViewById(R.id.NaviRight).performClick();
		settle();
		assertTrue(activity.isFinishing());
		JSONObject held = serverUser(id);
		// The three fields are joined into one string so a single assertion shows which one
		// differs.
		assertEquals(name + "|2005-03-07|13912345678", held.getString("username") + "|" + held.getString("birthday") + "|" + held.getString("city"));
		// Downloading the server's avatar and comparing bytes proves the saved userhead.jpg is
		// what was uploaded.
		assertEquals(0, ServerRequests.getHeadPicFromSvr(app, held.getString("avatar")));
		assertArrayEquals(Files.readAllBytes(new File(MineTest.headsDir(), "userhead.jpg").toPath()),
				Files.readAllBytes(new File(MineTest.headsDir(), held.getString("avatar")).toPath()));
		SharedPreferences prefs = app.getSharedPreferences("user_info", 0);
		assertEquals(name, prefs.getString("acount", ""));
		// After saving, "head" holds the local file name userhead.jpg rather than the server's
		// name.
		assertEquals("userhead.jpg", prefs.getString("head", ""));
		HeadImageStore local = DatabaseManager.getInstance(app).getUserInfoByUserId(id);
		assertEquals(name + "|2005-03-07|13912345678", local.name + "|" + local.birthday + "|" + local.extraTextE);
	}

	@Test
	public void emptyEditRefusedAndLeavingWithEditsAsks() {
		String name = "p" + System.nanoTime();
		signInWithRecord(name, "", "", "");
		PersonalInfoActivity untouched = open();
		// With no edits, NaviBack leaves at once without asking.
		untouched.findViewById(R.id.NaviBack).performClick();
		assertTrue(untouched.isFinishing());

		PersonalInfoActivity activity = open();
		edit(activity, R.id.PersonInfo_name_layout, "");
		// An empty value is refused: the hint shows, the panel stays open and the name row keeps
		// its old text.
		assertEquals("修改内容不能为空", text(activity, R.id.TextView_editErrorHint));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.PersonInfo_info_edit_panel).getVisibility());
		assertEquals(name, text(activity, R.id.PersonInfo_name));
		// Both halves of the back press are sent, as a real key press would deliver them.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.exit_confirm_content), shadowOf(ask).getMessage().toString());
		// The negative button keeps the activity open, and NaviBack then asks the same question
		// again.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		activity.findViewById(R.id.NaviBack).performClick();
		assertFalse(activity.isFinishing());
		ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.exit_confirm_content), shadowOf(ask).getMessage().toString());
		// The positive button discards the edits and leaves.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void takenNameIsRefusedByServer() throws Exception {
		// A second user is registered first, so its name is already taken when this user tries to
		// claim it.
		String other = "p" + System.nanoTime();
		MineTest.signIn(app, other, "");
		long id = signInWithRecord("p" + System.nanoTime(), "", "", "");
		PersonalInfoActivity activity = open();
		edit(activity, R.id.PersonInfo_name_layout, other);
		activity.findViewById(R.id.NaviRight).performClick();
		settle();
		// The server's refusal code -1 is shown as its mapped toast message, the screen stays open
		// and the server keeps the old name.
		assertEquals(activity.getString(ErrorMsgSvr.ErrorMsg(-1)), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertFalse(other.equals(serverUser(id).getString("username")));
	}

	@Test
	public void refreshUpdatesLocalRecord() {
		String name = "p" + System.nanoTime();
		long id = signInWithRecord(name, "", "", "");
		HeadImageStore renamed = new HeadImageStore();
		renamed.name = name + "x";
		// The rename happens only on the server, so the screen opened next still shows the old
		// local name.
		assertEquals(0, ServerRequests.updateUserInfo(app, id, renamed));
		PersonalInfoActivity activity = open();
		assertEquals(name, text(activity, R.id.PersonInfo_name));
		// The refresh task fetches the given userid in the background and, after settle, updates
		// both the screen and the database row.
		new UserInfoRefreshTask(activity).execute(id);
		settle();
		assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
		assertEquals(name + "x", text(activity, R.id.PersonInfo_name));
		assertEquals(name + "x", DatabaseManager.getInstance(app).getUserInfoByUserId(id).name);
	}
}
