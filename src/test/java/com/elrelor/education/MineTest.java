/*
 * Tests the mine page of the main screen: the name shown and how the avatar is resolved from the
 * heads directory or the server. They also cover what each row opens and how logout clears every
 * login store. signIn registers a real user and writes user_info with the same keys a successful
 * login writes. png produces a small real image, and headsDir is where avatars are expected.
 * openMine starts the main screen and switches to its fourth tab. headShown reads which file the
 * avatar view decoded.
 */
package com.elrelor.education;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.elrelor.education.Utils.MD5Encrypt;
import com.elrelor.education.activity.FavoritesListActivity;
import com.elrelor.education.activity.LoginActivity;
import com.elrelor.education.activity.NativeDownloadedFileActivity;
import com.elrelor.education.activity.PersonalInfoActivity;
import com.elrelor.education.activity.StudyRemindActivity;
import com.elrelor.education.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Registers a user (with the given avatar file, or none) and stores user_info as LoginTask does. */
	static long signIn(Application app, String name, String avatar) {
		ArticleRecord reg = new ArticleRecord();
		reg.headPath = avatar;
		reg.userName = name;
		reg.password = "abc123";
		// The email is derived from the name, so one unique name yields a unique account.
		reg.email = name + "@test.cn";
		assertEquals(0, ServerRequests.UpLoadRegistInfo(app, reg));
		DownloadRecord rec = new DownloadRecord();
		// Here the user name, not the email, is the login account, and the server accepts it.
		assertEquals(0, ServerRequests.LoginWithPwd(name, "abc123", rec));
		// rec.headFileName is the avatar name the server assigned, so "head" holds the server's
		// file name, not the local upload path.
		app.getSharedPreferences("user_info", 0).edit().putLong("userid", rec.userId).putString("acount", rec.userName)
				.putString("passwd", MD5Encrypt.getMD5Str("abc123")).putString("head", rec.headFileName)
				.putString("email", rec.email).commit();
		return rec.userId;
	}

	static File png(File file) throws Exception {
		file.getParentFile().mkdirs();
		// A 6 by 5 RGB image is tiny but a decodable PNG, so the upload and later display handle a
		// real image.
		ImageIO.write(new BufferedImage(6, 5, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	static File headsDir() {
		return new File(Environment.getExternalStorageDirectory() + AppConfig.headsDirPath);
	}

	private MainFragment openMine() {
		Intent intent = new Intent(app, MainFragment.class).putExtra("logintype", "elrelor");
		MainFragment main = Robolectric.buildActivity(MainFragment.class, intent).setup().get();
		main.findViewById(R.id.tab4).performClick();
		settle();
		return main;
	}

	/** The file the avatar view shows (the MaskImage keeps its source bitmap), or null. */
	private static String headShown(MainFragment main) {
		// The field name must match the avatar view's private field; Robolectric's reflection
		// helper reads it without a getter.
		Bitmap source = ReflectionHelpers.getField(main.findViewById(R.id.head_imageview), "sourceBitmap");
		// Robolectric records the path a bitmap was decoded from, so this yields the shown file; a
		// bitmap not decoded from a file returns null here.
		return source == null ? null : shadowOf(source).getCreatedFromPath();
	}

	@Test
	public void showsNameAndDownloadsMissingAvatar() throws Exception {
		String name = "m" + System.nanoTime();
		signIn(app, name, png(new File(app.getCacheDir(), "a.png")).getPath());
		String head = app.getSharedPreferences("user_info", 0).getString("head", "");
		MainFragment main = openMine();
		assertEquals(name, ((TextView) main.findViewById(R.id.mine_fragment_name_textview)).getText().toString());
		// The heads directory did not hold this file before, so opening the page must have
		// downloaded it under the server's name.
		assertTrue(new File(headsDir(), head).isFile());
		assertEquals(new File(headsDir(), head).getPath(), headShown(main));
	}

	@Test
	public void avatarAlreadyInHeadsDirIsShown() throws Exception {
		signIn(app, "m" + System.nanoTime(), "");
		// Pointing "head" at a file already present in the heads directory shows it without a
		// download; the empty bottom text means no error was reported.
		app.getSharedPreferences("user_info", 0).edit().putString("head", "local_9.png").commit();
		png(new File(headsDir(), "local_9.png"));
		MainFragment main = openMine();
		assertEquals(new File(headsDir(), "local_9.png").getPath(), headShown(main));
		assertEquals("", ((TextView) main.findViewById(R.id.bottom_textview)).getText().toString());
	}

	@Test
	public void avatarMissingOnServerShowsErrorText() {
		signIn(app, "m" + System.nanoTime(), "");
		// A head name the server does not have leaves the avatar without a bitmap and fills
		// bottom_textview with an error.
		app.getSharedPreferences("user_info", 0).edit().putString("head", "gone_1.png").commit();
		MainFragment main = openMine();
		assertNull(headShown(main));
		assertFalse(((TextView) main.findViewById(R.id.bottom_textview)).getText().toString().isEmpty());
	}

	@Test
	public void minePageOpensFromTheDownloadNotification() {
		// The download notification opens the main screen with no "logintype".
		MainFragment main = Robolectric.buildActivity(MainFragment.class, new Intent(app, MainFragment.class)).setup().get();
		main.findViewById(R.id.tab4).performClick();
		settle();
		// Without a logintype extra the fourth tab still selects page 3.
		assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void rowsOpenTheirScreens() {
		long id = signIn(app, "m" + System.nanoTime(), "");
		MainFragment main = openMine();
		int[] rows = {R.id.mine_fragment_personalinfo_layout, R.id.mine_fragment_downloaded_layout,
				R.id.mine_fragment_favorites_layout, R.id.mine_fragment_study_remind_layout};
		Class[] screens = {PersonalInfoActivity.class, NativeDownloadedFileActivity.class,
				FavoritesListActivity.class, StudyRemindActivity.class};
		for (int i = 0; i < rows.length; i++) {
			// Clearing first means the popped intent belongs to this row's click alone.
			shadowOf(app).clearNextStartedActivities();
			main.findViewById(rows[i]).performClick();
			Intent next = shadowOf(app).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Only the study-remind row passes the userid; the -2 default tells a missing extra
			// apart from a stored -1.
			if (i == 3) {
				assertEquals(id, next.getLongExtra("userid", -2));
			}
		}
	}

	@Test
	public void logoutClearsLoginStoresAndOpensLogin() {
		signIn(app, "m" + System.nanoTime(), "");
		// The qq and sina stores are seeded so the loop below proves logout empties all three, not
		// just user_info.
		app.getSharedPreferences("qq_user_info", 0).edit().putString("openid", "q").commit();
		app.getSharedPreferences("sina_user_info", 0).edit().putString("uid", "s").commit();
		MainFragment main = openMine();
		shadowOf(app).clearNextStartedActivities();
		main.findViewById(R.id.mine_fragment_logout_layout).performClick();
		for (String store : new String[] {"user_info", "qq_user_info", "sina_user_info"}) {
			assertTrue(store, app.getSharedPreferences(store, 0).getAll().isEmpty());
		}
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// A second pop returning null shows logout started exactly one activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
