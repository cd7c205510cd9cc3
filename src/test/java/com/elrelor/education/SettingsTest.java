/*
 * Tests the settings tab of the main screen and the pages it opens. openSettings starts
 * MainFragment as a local login, switches to tab5 and settles. Each row is then clicked, and the
 * result is read from started intents, dialogs, toasts, files or the server's recorded feedback.
 * The update checks depend on the installed versionCode, the feedback test on a signed-in user,
 * and the cache test on a file placed under pdfDirPath before the screen opens.
 */
package com.elrelor.education;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.elrelor.education.Utils.ErrorMsgSvr;
import com.elrelor.education.activity.AboutUs;
import com.elrelor.education.activity.FeedBackActivity;
import com.elrelor.education.fragment.MainFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	private MainFragment openSettings() {
		Intent intent = new Intent(app, MainFragment.class).putExtra("logintype", "elrelor");
		MainFragment main = Robolectric.buildActivity(MainFragment.class, intent).setup().get();
		// tab5 holds the settings rows; settle lets the tab finish its setup before rows are
		// clicked.
		main.findViewById(R.id.tab5).performClick();
		settle();
		return main;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aboutAndFeedbackRowsOpenTheirPages() {
		MainFragment main = openSettings();
		main.findViewById(R.id.elrelor_about).performClick();
		// The rows only start activities; AboutUs is then built on its own to check its title and
		// back button.
		assertEquals(AboutUs.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.elrelor_feedback).performClick();
		assertEquals(FeedBackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
		assertEquals(about.getString(R.string.string_about), text(about, R.id.titlebar_text));
		about.findViewById(R.id.back_button).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void updateCheckOffersNewerVersion() {
		MainFragment main = openSettings();
		// With the default versionCode the check finds a newer version, so a download prompt with
		// its download button is shown.
		main.findViewById(R.id.elrelor_update).performClick();
		settle();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertNotNull(prompt.findViewById(R.id.downloadfilediologalertbtn));
	}

	@Test
	public void updateCheckUpToDateOrOffline() {
		// Raising versionCode to 2 makes the app current, so the check ends with the message
		// mapped from code -10 instead of a dialog.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		MainFragment main = openSettings();
		main.findViewById(R.id.elrelor_update).performClick();
		settle();
		assertEquals(app.getString(ErrorMsgSvr.ErrorMsg(-10)), ShadowToast.getTextOfLatestToast());

		// Offline, the check stops at the network tip, and no dialog appears.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		main.findViewById(R.id.elrelor_update).performClick();
		settle();
		assertEquals(app.getString(R.string.my_network_tip_message), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void feedbackEmptyRefusedSentTextReachesServer() throws Exception {
		String name = "s" + System.nanoTime();
		long id = MineTest.signIn(app, name, "");
		FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// The count taken before submitting lets the empty case show that nothing reached the
		// server.
		int before = server.feedback().size();
		page.findViewById(R.id.submit_text).performClick();
		settle();
		assertEquals("反馈信息为空，请填写反馈信息……", text(page, R.id.hint_text));
		assertEquals(View.VISIBLE, page.findViewById(R.id.hint_text).getVisibility());
		assertEquals(before, server.feedback().size());

		((EditText) page.findViewById(R.id.feedback_input)).setText("希望多些绘本");
		page.findViewById(R.id.submit_text).performClick();
		settle();
		assertEquals(page.getString(R.string.feed_back_success), text(page, R.id.hint_text));
		// A successful send clears the input.
		assertEquals("", text(page, R.id.feedback_input));
		List<JSONObject> held = server.feedback();
		JSONObject last = held.get(held.size() - 1);
		// The newest server entry carries the user id, name and text, joined with | so all three
		// are compared at once.
		assertEquals(id + "|" + name + "|希望多些绘本", last.getLong("userid") + "|" + last.getString("username") + "|" + last.getString("content"));
	}

	@Test
	public void clearCacheAsksThenEmptiesPdfDir() throws Exception {
		File pdf = new File(Environment.getExternalStorageDirectory() + AppConfig.pdfDirPath, "book.pdf");
		// The directory may not exist yet, so its parents are made before the file is created.
		pdf.getParentFile().mkdirs();
		assertTrue(pdf.createNewFile());
		MainFragment main = openSettings();
		main.findViewById(R.id.elrelor_clear_cache).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.clean_cache_tip), shadowOf(ask).getMessage().toString());
		// The negative button leaves the file; only the positive button empties pdfDirPath, with a
		// toast.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
		assertTrue(pdf.exists());

		main.findViewById(R.id.elrelor_clear_cache).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(pdf.exists());
		assertEquals("正在清除，请稍等……", ShadowToast.getTextOfLatestToast());
	}
}
