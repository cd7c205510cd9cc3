/*
 * Tests the registration screen end to end. submit fills the four form fields of the current
 * activity, taps sign and returns the error text, so each case opens a fresh screen. Validation,
 * server refusals and success are read from that text, from toasts and from a later login. The
 * avatar test drives the pick dialog through camera and gallery and feeds results back through the
 * shadow activity. It then checks that the cropped image is saved, shown scaled and uploaded, so
 * that the server copy matches the local file.
 */
package com.elrelor.education;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrelor.education.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();
	private RegisterActivity register;

	private RegisterActivity open() {
		// Assigns the field as well as returning it, so submit and the avatar helpers act on the
		// screen just opened.
		return register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
	}

	/** Fills the form of the open screen, submits it and returns the error text shown. */
	private String submit(String name, String email, String password, String confirm) {
		((EditText) register.findViewById(R.id.Registration_window_nickname)).setText(name);
		((EditText) register.findViewById(R.id.Registration_layout_loginid)).setText(email);
		((EditText) register.findViewById(R.id.Registration_window_password)).setText(password);
		((EditText) register.findViewById(R.id.Registration_window_conformpassword)).setText(confirm);
		register.findViewById(R.id.Registration_window_sign).performClick();
		// settle lets the server reply arrive before the error text is read.
		settle();
		return ((TextView) register.findViewById(R.id.alert_error_text)).getText().toString();
	}

	@Test
	public void registerClosesAndUserCanLogIn() {
		String name = "r" + System.nanoTime();
		open();
		submit(name, name + "@mail.com", "abc123", "abc123");
		assertEquals(app.getString(R.string.tab_register_success), ShadowToast.getTextOfLatestToast());
		assertTrue(register.isFinishing());
		DownloadRecord record = new DownloadRecord();
		// 0 is the success code of LoginWithPwd; the record it fills carries the user name back.
		assertEquals(0, ServerRequests.LoginWithPwd(name + "@mail.com", "abc123", record));
		assertEquals(name, record.userName);
	}

	@Test
	public void formChecksInOrderThenOffline() {
		open();
		// Checks run in a fixed order. An empty confirm field is reported before the email is
		// looked at. The next case has both a bad email and mismatching passwords, and only the
		// email error shows.
		assertEquals(app.getString(R.string.must_fill_it), submit("n", "a@mail.com", "abc123", ""));
		open();
		assertEquals(app.getString(R.string.not_registered_email_address), submit("n", "a@mail", "abc123", "abc124"));
		open();
		submit("n", "a@mail.com", "abc123", "abc124");
		// A password mismatch goes to its own label instead of the shared error text.
		TextView mismatch = register.findViewById(R.id.Registration_window_mismatch);
		assertEquals(View.VISIBLE, mismatch.getVisibility());
		assertEquals(app.getString(R.string.confirm_not_pass), mismatch.getText().toString());
		open();
		// The underscore password fails the format rule even though both entries match.
		assertEquals(app.getString(R.string.hint_register_pass), submit("n", "a@mail.com", "ab_123", "ab_123"));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		open();
		// Offline, the network check wins over the invalid email and empty passwords, and it is
		// shown as error text, not as a toast.
		assertEquals(app.getString(R.string.not_connect_to_network), submit("n", "a@mail", "", ""));
		assertEquals(null, ShadowToast.getLatestToast());
	}

	@Test
	public void takenNameAndEmailShowServerRefusal() {
		String name = "t" + System.nanoTime();
		// Registers the name beforehand, so each of the next two submits reuses exactly one taken
		// value.
		LoginTest.register(name, name + "@mail.com", "abc123");
		open();
		assertEquals(app.getString(R.string.regist_name_exist), submit(name, "x" + name + "@mail.com", "abc123", "abc123"));
		open();
		assertEquals(app.getString(R.string.regist_email_exist), submit("x" + name, name + "@mail.com", "abc123", "abc123"));
		// Server refusals appear in the error layout, not as toasts.
		assertEquals(View.VISIBLE, register.findViewById(R.id.alert_error_layout).getVisibility());
		assertEquals(null, ShadowToast.getLatestToast());
	}

	/**
	 * Opens the avatar dialog, picks an item and checks the activity started for a result: item 0
	 * is the gallery pick with code 141, and item 1 is the camera with code 142.
	 */
	private Intent pickFromDialog(int item, String action, int requestCode) {
		register.findViewById(R.id.sign_avatar_image).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		IntentForResult started = shadowOf(register).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	private IntentForResult crop() {
		// Both sources lead to a crop request with code 143, taken from the queue of activities
		// started for a result.
		IntentForResult crop = shadowOf(register).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(143, crop.requestCode);
		return crop;
	}

	@Test
	public void avatarFromGalleryOrCameraIsCroppedSavedShownAndUploaded() throws Exception {
		open();
		Intent camera = pickFromDialog(1, MediaStore.ACTION_IMAGE_CAPTURE, 142);
		File shot = new File(Environment.getExternalStorageDirectory() + AppConfig.tempDirPath, "elrelor_temp.jpg");
		// The camera is told to write to elrelor_temp.jpg, and its OK result carries no intent, so
		// crop reads that same file.
		assertEquals(Uri.fromFile(shot), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(register).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(Uri.fromFile(shot), crop().intent.getData());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		Intent gallery = pickFromDialog(0, Intent.ACTION_PICK, 141);
		// The gallery returns a content URI, which the crop request receives unchanged.
		shadowOf(register).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		IntentForResult crop = crop();
		assertEquals(picked, crop.intent.getData());
		// The crop result's data extra is a 120x120 bitmap; the activity saves it as userhead.jpg
		// and shows it 80 wide.
		shadowOf(register).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
		File head = new File(Environment.getExternalStorageDirectory() + AppConfig.tempDirPath, "userhead.jpg");
		assertTrue(head.length() > 0);
		Bitmap shown = ReflectionHelpers.getField(register.findViewById(R.id.sign_avatar_image), "sourceBitmap");
		assertEquals(80, shown.getWidth());
		String name = "a" + System.nanoTime();
		submit(name, name + "@mail.com", "abc123", "abc123");
		DownloadRecord record = new DownloadRecord();
		// Logs in with the name, not the email, to get headFileName for the uploaded picture.
		assertEquals(0, ServerRequests.LoginWithPwd(name, "abc123", record));
		// Fetches the head file into headsDirPath so it can be compared byte for byte with the
		// local userhead.jpg.
		assertEquals(0, ServerRequests.getHeadPicFromSvr(app, record.headFileName));
		File onServer = new File(Environment.getExternalStorageDirectory() + AppConfig.headsDirPath, record.headFileName);
		assertArrayEquals(Files.readAllBytes(head.toPath()), Files.readAllBytes(onServer.toPath()));
	}
}
