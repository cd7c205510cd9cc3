/*
 * Base class for the Robolectric tests. It starts one BackendServer per JVM on the port in the
 * stub.port system property. Before each test it routes AsyncTask work to a PausedExecutorService,
 * so nothing runs in the background until settle. settle alternates that executor with the main
 * looper until both are drained, and can lay out lists between rounds. loadMore, pull and
 * settleUntil build on settle to mimic scrolling, pull-to-refresh and waiting on the app's own
 * threads.
 */
package com.elrelor.education;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test with the backend stand-in on 127.0.0.1 (the port the build gives the app in
 * elrelor.serverHost) and with AsyncTask work held until {@link #settle()} runs it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Static, so the first test starts it and every later test in the JVM reuses it. Nothing here
	 * stops it, so its data carries over between tests.
	 */
	protected static BackendServer server;
	protected PausedExecutorService background;
	/**
	 * When set, settle() lays out this activity's lists after each round of AsyncTask work, before
	 * the main looper runs the tasks' onPostExecute: a phone may lay a list out in that gap.
	 */
	protected Activity layingOut;

	@Before
	public void startHost() {
		if (server == null) {
			server = BackendServer.start(Integer.getInteger("stub.port"));
		}
		// A new executor per test, so work queued in one test cannot run in the next; shutdownNow
		// in stopBackground drops whatever is still queued.
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopBackground() {
		background.shutdownNow();
	}

	/** Runs the queued AsyncTask work and the main looper until neither has anything left. */
	protected void settle() {
		// Idles the main looper first, so messages already posted run and can queue AsyncTask work
		// before the loop checks the executor.
		shadowOf(Looper.getMainLooper()).idle();
		// runAll returns how many tasks it ran. The loop stops only after a round that ran none,
		// so tasks queued by an earlier task's onPostExecute also run.
		while (background.runAll() > 0) {
			if (layingOut != null) {
				layOutLists(layingOut.getWindow().getDecorView());
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Depth-first walk that calls ListView's protected layoutChildren by reflection. It does not
	 * descend into a ListView's own children.
	 */
	private static void layOutLists(View view) {
		if (view instanceof ListView) {
			ReflectionHelpers.callInstanceMethod(view, "layoutChildren");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				layOutLists(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** Scrolls a list to its end (ten rows and the footer on screen) and lets the app's delayed load-more run. */
	protected void loadMore(ListView list) {
		// Reads the listener the app set from AbsListView's private field, so the test can call it
		// directly without a real scroll.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		int rows = list.getAdapter().getCount();
		// Reports the last ten positions as visible. For example, with 25 adapter positions this
		// is first visible 15, 10 visible, 25 total, so the end of the list is on screen.
		scroll.onScroll(list, rows - 10, 10, rows);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Advances the main looper clock by two seconds so a delayed post runs, then settle runs
		// any AsyncTask that post started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		settle();
	}

	/**
	 * Drags the list of that RefreshableView down past its header and lets go, as a user pulls to
	 * refresh, then waits until the header hides again.
	 */
	protected void pull(View refreshView) throws Exception {
		// Relies on the refresh view's first child being the header and its second the list.
		View list = ((ViewGroup) refreshView).getChildAt(1);
		final View header = ((ViewGroup) refreshView).getChildAt(0);
		TextView state = (TextView) header.findViewById(R.id.description);
		// The gesture goes down at y 10, then moves in 30-pixel steps to y 400, a 390-pixel drag
		// that the assertions below require to expose the header and reach the release-to-refresh
		// state.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 40; y <= 400; y += 30) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		settle();
		assertTrue(header.getBottom() > 0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.release_to_refresh), state.getText().toString());
		// On release the header text turns to refreshing at once. The header hides only when the
		// refresh finishes, so settleUntil polls for it.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 400, 0));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.refreshing), state.getText().toString());
		settleUntil(() -> header.getBottom() <= 0);
	}

	/** For the app's own threads: settles until the condition holds, failing after ten seconds. */
	protected void settleUntil(Callable<Boolean> condition) throws Exception {
		// 200 tries with 50 ms sleeps gives about ten seconds; the sleep lets another thread make
		// progress while settle runs what it posted.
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
