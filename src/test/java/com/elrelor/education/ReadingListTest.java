/*
 * Tests the reading list tab of the main screen against the server. A signed-in user opens the
 * tab, and the adapter behind the header-wrapped ListView is inspected. Taps on rows, favourite
 * buttons and category tabs are checked through started intents, toasts, files on external storage
 * and the local database. signIn must run before openPage, because the stored userid in user_info
 * is what the screen uses. The paging test counts rows after each load-more and pull-to-refresh,
 * and the offline test relies on a list cached by an earlier online visit.
 */
package com.elrelor.education;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrelor.education.Utils.Submit;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.activity.FlashPlayerActivity;
import com.elrelor.education.adapter.ReadingListAdapter;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.fragment.MainFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadingListTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Registers and signs in a fresh server user; returns its id. */
	static long signIn(Context context) throws Exception {
		// nanoTime gives a name that earlier runs have not registered, so registration succeeds on
		// repeated runs.
		String name = "u" + System.nanoTime();
		Submit.Request(AppConfig.registerUrl, new JSONObject().put("username", name).put("password", "pw123456")
				.put("email", name + "@example.com"));
		// Login sends the name in the email field; the returned userid is what gets stored.
		long id = Submit.Request(AppConfig.loginUrl, new JSONObject().put("email", name).put("password", "pw123456"))
				.getLong("userid");
		// commit writes synchronously, so the preference is in place before any activity reads it.
		context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putLong("userid", id).commit();
		return id;
	}

	private MainFragment openPage() {
		MainFragment main = Robolectric.buildActivity(MainFragment.class,
				new Intent(app, MainFragment.class).putExtra("logintype", "elrelor")).setup().get();
		layingOut = main;
		settle();
		// Clicking txt05 switches to the list; the settle after it lets the list finish loading
		// before the adapter is read.
		main.findViewById(R.id.txt05).performClick();
		settle();
		return main;
	}

	private static ReadingListAdapter adapter(MainFragment main) {
		ListView list = (ListView) main.findViewById(R.id.article_list_fragment_listview);
		// The ListView wraps its adapter for header and footer views, so the ReadingListAdapter is
		// taken out of the HeaderViewListAdapter.
		return (ReadingListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String title(ReadingListAdapter adapter, int row) {
		// Builds a row with no recycled view and reads its title, so the result comes from the
		// adapter's data rather than from what is on screen.
		return ((TextView) adapter.getView(row, null, null).findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void tabsLoadBooksFavouritesFlashAndPdf() throws Exception {
		signIn(app);
		MainFragment main = openPage();
		assertEquals(10, adapter(main).getCount());
		assertEquals("字母歌", title(adapter(main), 0));
		// The first page is also cached in elrelor_recommend.lst, with the same ten entries the
		// adapter shows.
		assertEquals(10, new JSONArray(Utils.readDataFile(app, "elrelor_recommend.lst")).length());

		adapter(main).getView(0, null, null).findViewById(R.id.item_container).performClick();
		// A flash row opens FlashPlayerActivity with its media path as swfUri, not a full URL.
		Intent flash = shadowOf(app).getNextStartedActivity();
		assertEquals(FlashPlayerActivity.class.getName(), flash.getComponent().getClassName());
		assertEquals("/Uploads/media/recommend/r01/main.swf", flash.getStringExtra("swfUri"));

		main.findViewById(R.id.article_list_fragment_english_tab).performClick();
		settle();
		assertEquals("The Little Fox", title(adapter(main), 0));
		main.findViewById(R.id.article_list_fragment_chinese_tab).performClick();
		settle();
		ReadingListAdapter chinese = adapter(main);
		assertEquals(10, chinese.getCount());
		assertEquals("小兔子乖乖", title(chinese, 0));

		// The favourite button toggles: the first tap adds id 201 and the second removes it, each
		// with its own toast.
		chinese.getView(0, null, null).findViewById(R.id.fav_btn).performClick();
		settle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(chinese.JudgeFavoritesState(201));
		chinese.getView(0, null, null).findViewById(R.id.fav_btn).performClick();
		settle();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertFalse(chinese.JudgeFavoritesState(201));

		// A PDF row downloads the file under pdfDirPath, named by its title, records id 201 in the
		// database, and then opens the file with an application/pdf intent.
		chinese.getView(0, null, null).findViewById(R.id.item_container).performClick();
		settle();
		File pdf = new File(Environment.getExternalStorageDirectory() + AppConfig.pdfDirPath, "小兔子乖乖.pdf");
		assertTrue(pdf.length() > 0);
		assertTrue(DatabaseManager.getInstance(app).JudgeFileExist(app, 201));
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals("application/pdf", view.getType());
		assertEquals(Uri.fromFile(pdf), view.getData());
	}

	@Test
	public void loadMoreAppendsAndPullRefreshReloadsNewest() throws Exception {
		signIn(app);
		MainFragment main = openPage();
		ListView list = (ListView) main.findViewById(R.id.article_list_fragment_listview);
		// Each load-more appends a page of ten, so row 10 is the first entry of the second page.
		loadMore(list);
		assertEquals(20, adapter(main).getCount());
		assertEquals("身体部位", title(adapter(main), 10));

		// Pull-to-refresh drops the appended pages and reloads only the newest ten.
		pull(main.findViewById(R.id.article_list_fragment_pulltorefresh));
		assertEquals(10, adapter(main).getCount());
		assertEquals("字母歌", title(adapter(main), 0));
		loadMore(list);
		assertEquals(20, adapter(main).getCount());
		assertEquals("身体部位", title(adapter(main), 10));
		// The third page holds only five entries, so the count stops at 25 and a further load-more
		// adds nothing.
		loadMore(list);
		assertEquals(25, adapter(main).getCount());
		loadMore(list);
		assertEquals(25, adapter(main).getCount());
	}

	@Test
	public void cachedListShowsOfflineAndTapsNeedNetwork() throws Exception {
		signIn(app);
		// An online visit comes first so the Chinese list is cached; the second activity then
		// opens with no network.
		openPage().findViewById(R.id.article_list_fragment_chinese_tab).performClick();
		settle();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainFragment offline = openPage();
		offline.findViewById(R.id.article_list_fragment_chinese_tab).performClick();
		settle();
		ReadingListAdapter chinese = adapter(offline);
		assertEquals(10, chinese.getCount());
		assertEquals("小兔子乖乖", title(chinese, 0));
		// Offline, the cached list still shows, but favourite and open taps only toast, and no PDF
		// is recorded.
		chinese.getView(0, null, null).findViewById(R.id.fav_btn).performClick();
		assertEquals("没有可用网络！", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		chinese.getView(0, null, null).findViewById(R.id.item_container).performClick();
		settle();
		assertEquals("没有可用网络！", ShadowToast.getTextOfLatestToast());
		assertFalse(DatabaseManager.getInstance(app).JudgeFileExist(app, 201));
	}
}
