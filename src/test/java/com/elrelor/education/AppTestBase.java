package com.elrelor.education;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Callable;

import stubs.server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test with the backend stand-in on 127.0.0.1 (the port the build gives the app in
 * elrelor.serverHost) and with AsyncTask work held until {@link #settle()} runs it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static BackendServer server;
	protected PausedExecutorService background;

	@Before
	public void startHost() {
		if (server == null) {
			server = BackendServer.start(Integer.getInteger("stub.port"));
		}
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopBackground() {
		background.shutdownNow();
	}

	/** Runs the queued AsyncTask work and the main looper until neither has anything left. */
	protected void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** For the app's own threads: settles until the condition holds, failing after ten seconds. */
	protected void settleUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			settle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("condition not reached");
	}
}
