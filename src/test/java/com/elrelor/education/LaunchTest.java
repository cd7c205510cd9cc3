/*
 * Tests SplashActivity's routing and IntroActivity under Robolectric. The splash sends a first run
 * to the intro and a run with no stored user to login. With a stored user id it first refreshes
 * that user from the server in the background, then opens the main screen. launch() returns
 * whatever the splash started during setup, or null when it only started background work; settle
 * and settleUntil from AppTestBase drain that work. All tests share one Application and its
 * preferences, so each test writes the flags it needs before launching.
 */
package com.elrelor.education;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelor.education.activity.IntroActivity;
import com.elrelor.education.activity.LoginActivity;
import com.elrelor.education.activity.ReadingListActivity;
import com.elrelor.education.activity.SplashActivity;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.HeadImageStore;
import com.elrelor.education.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup() drives create, start and resume, so a startActivity made inside those callbacks is
	 * already queued when the next intent is popped.
	 */
	private Intent launch() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void firstRunOpensIntroAndAppDirsExist() {
		// No preferences are written here, so pref_key_first_run is unset and the intro is chosen;
		// the same launch must also have created the app's directories on external storage.
		assertEquals(IntroActivity.class.getName(), launch().getComponent().getClassName());
		String root = Environment.getExternalStorageDirectory().toString();
		for (String dir : new String[] { "temp", "heads", "images", "pdfFiles", "downloads" }) {
			// Passing dir as the message makes a failure name the directory that is missing.
			assertTrue(dir, new File(root + AppConfig.rootDirName + dir).isDirectory());
		}
		assertTrue(new File(root + AppConfig.rootDirName + ".nomedia").isFile());
	}

	@Test
	public void noStoredUserOpensLogin() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_first_run", false).commit();
		assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void storedUserIsRefreshedFromServerAndOpensMain() throws Exception {
		// The nanoTime suffix gives each run a name the server has not seen, since registrations
		// outlive a test run.
		String name = "l" + System.nanoTime();
		long id = LoginTest.register(name, name + "@mail.com", "abc123");
		// Seeding the local record with the name "old" lets the final check prove the row was
		// overwritten from the server rather than kept.
		HeadImageStore old = new HeadImageStore();
		old.userId = id;
		old.name = "old";
		DatabaseManager.getInstance(app).addUserInfo(app, old);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_first_run", false).commit();
		// The splash looks up this userid, so it must match the id the server assigned at
		// registration.
		app.getSharedPreferences("user_info", 0).edit().putLong("userid", id).commit();
		// Null means the splash started nothing synchronously and is waiting on the refresh.
		assertEquals(null, launch());
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the lambda saves it in the
		// one-element array; a second call would lose it, and a lambda can only write to a
		// captured array, not to a local.
		settleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(MainFragment.class.getName(), next[0].getComponent().getClassName());
		assertEquals("elrelor", next[0].getStringExtra("logintype"));
		try (Cursor c = app.getContentResolver().query(UserInfoColumns.contentUri, null, "userid=?",
				new String[] { String.valueOf(id) }, null)) {
			// Exactly one row for this userid shows the refresh replaced the seeded row instead of
			// adding another.
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals(name, c.getString(c.getColumnIndex("name")));
		}
	}

	@Test
	public void introDotsFollowPagesAndDragPastLastOpensSplash() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		ViewPager pager = intro.findViewById(R.id.view_pager);
		LinearLayout dots = intro.findViewById(R.id.pageIndicator);
		assertEquals(3, pager.getAdapter().getCount());
		// The dot for the current page is the one shown disabled, so page 0 starts with dot 0
		// disabled.
		assertFalse(dots.getChildAt(0).isEnabled());
		pager.setCurrentItem(1);
		assertFalse(dots.getChildAt(1).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());
		// Clicking a dot jumps the pager to that page, and the dots then swap their enabled state.
		dots.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(1).isEnabled());
		drag(pager);
		// The default is true, so reading false proves the intro cleared the first-run flag.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_key_first_run", true));
		assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	private void drag(ViewPager pager) {
		// Idling the main looper for a second runs the callbacks posted by the dot click's page
		// change.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll(); // the two frames that end the dot's smooth scroll
		pager.computeScroll();
		// The touch runs across the vertical middle of the pager.
		float y = pager.getHeight() / 2f;
		long t = 0;
		// One down at x=200, nine moves stepping left by 20 to x=20 at 10 ms intervals, and an up
		// at x=20: a 180-pixel leftward swipe on the last page, which asks for a page past it.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
		for (int x = 180; x >= 20; x -= 20) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 20, y, 0));
		// The intro's reaction to the overscroll, saving the flag and starting the splash,
		// completes only once pending work runs.
		settle();
	}

	@Test
	public void readingListOpensItsLayout() {
		ReadingListActivity list = Robolectric.buildActivity(ReadingListActivity.class).setup().get();
		// The content frame's first child is the inflated layout root; the title is taken as the
		// first child of that root's first child, so the check depends on this nesting.
		ViewGroup root = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		TextView title = (TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
		assertEquals(list.getString(R.string.reading_list), title.getText().toString());
	}
}
