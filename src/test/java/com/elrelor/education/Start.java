/*
 * Walks the app's launch chain one screen at a time. The package manager's launch intent gives the
 * first activity, and each activity is set up. waitForNext then runs its main-looper work until it
 * starts another activity, whose intent drives the next round. The loop ends when an activity
 * starts nothing within the wait, and the server stays up for the whole walk.
 */
package com.elrelor.education;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host would: the backend stand-in on 127.0.0.1, the launcher activity
 * from the manifest, then each activity the app starts by itself. Prints every screen it reaches and
 * saves a picture of it under target/screens/ (drawn with native graphics where the build's profile
 * native-start gives them). Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The port comes from the stub.port system property, read with Integer.getInteger.
		BackendServer server = BackendServer.start(Integer.getInteger("stub.port"));
		File dir = new File("target/screens");
		dir.mkdirs();
		Intent next = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (int n = 1; next != null; n++) {
			// The class named in the intent is loaded reflectively; asSubclass throws
			// ClassCastException if it is not an Activity.
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, next).setup().get();
			System.out.println("screen " + n + ": " + type.getName());
			next = waitForNext();
			// Saving after the wait lets the picture include whatever the queued work changed on
			// screen.
			save(activity, new File(dir, n + "-" + type.getSimpleName() + ".png"));
		}
		server.stop();
	}

	/** Runs the main looper for up to five seconds of the app's own work, until it starts another activity. */
	private static Intent waitForNext() throws InterruptedException {
		// 50 rounds of idle with a 100 ms sleep bound the wait at about five seconds; the sleep
		// gives background threads time to post back to the looper.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static void save(Activity activity, File file) throws Exception {
		View view = activity.getWindow().getDecorView();
		// Uses the decor view's laid-out size; createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  saved " + file);
	}
}
