/*
 * Drives the resource list screen through Robolectric. It shows ten built-in rows at first. A pull
 * thirty seconds after the stored last-update time keeps those rows. A pull two minutes after it
 * replaces them with the server's twenty rows, which a freshly built activity also shows. The
 * helpers unwrap the list's adapter and read a row's name, and pullAfter backdates the stored
 * update time before pulling. Finally a row tap starts WebViewActivity, and the URL it loads is
 * fetched over HTTP to check the page.
 */
package com.elrelor.education;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.AddResourceActivity;
import com.elrelor.education.activity.WebViewActivity;
import com.elrelor.education.adapter.VideoListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddResourceTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The ListView has header or footer views added, so getAdapter returns a
	 * HeaderViewListAdapter, and the app's VideoListAdapter is the adapter it wraps.
	 */
	private static VideoListAdapter adapter(AddResourceActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.video_listview);
		return (VideoListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Builds a fresh row view with no convertView or parent and reads its name label, so the text
	 * comes from the adapter's current data rather than from a view on screen.
	 */
	private static String name(VideoListAdapter adapter, int row) {
		return ((TextView) adapter.getView(row, null, null).findViewById(R.id.tv_name)).getText().toString();
	}

	private void pullAfter(AddResourceActivity activity, long sinceUpdate) throws Exception {
		// Stores the last-update time sinceUpdate milliseconds in the past before pulling, so the
		// two calls below can put the pull on either side of the interval after which the list is
		// fetched again.
		Utils.setLastUpdateTime(app, AppConfig.addResourceLastUpdateKey, System.currentTimeMillis() - sinceUpdate);
		pull(activity.findViewById(R.id.refresh_view));
	}

	@Test
	public void builtInRowsThenServerListAndRowOpensLink() throws Exception {
		AddResourceActivity activity = Robolectric.buildActivity(AddResourceActivity.class).setup().get();
		// With layingOut set, settle lays the list out between background work and onPostExecute,
		// as a device may.
		layingOut = activity;
		settle();
		assertEquals(10, adapter(activity).getCount());
		assertEquals("春天的花开带走冬天的感伤", name(adapter(activity), 0));
		adapter(activity).getView(0, null, null).findViewById(R.id.lo_sub_container).performClick();
		// A built-in row starts no activity when tapped.
		assertNull(shadowOf(app).getNextStartedActivity());

		pullAfter(activity, 30 * 1000);
		assertEquals("春天的花开带走冬天的感伤", name(adapter(activity), 0));
		// At 2 minutes the server's list of 20 replaces the built-in rows, unlike at 30 seconds.
		pullAfter(activity, 2 * 60 * 1000);
		assertEquals(20, adapter(activity).getCount());
		assertEquals("春天的花开", name(adapter(activity), 0));
		// A new activity shows the 20 rows without any pull, so the fetched list outlives the
		// first activity.
		AddResourceActivity again = Robolectric.buildActivity(AddResourceActivity.class).setup().get();
		assertEquals(20, adapter(again).getCount());
		assertEquals("春天的花开", name(adapter(again), 0));

		// After the refresh a row tap does start an activity: WebViewActivity with from set to
		// "source", whose loaded URL must answer 200 and contain the row's name.
		adapter(activity).getView(0, null, null).findViewById(R.id.lo_sub_container).performClick();
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("source", web.getStringExtra("from"));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.me_web_view)).getLastLoadedUrl();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, connection.getResponseCode());
		// The \A delimiter makes next() return the whole response body as a single token.
		assertTrue(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("春天的花开"));
	}
}
