/*
 * Exercises FavoritesListActivity against the server. Favourites are added with
 * ServerRequests.ReadArticleSaveOrCancel for a user from ReadingListTest.signIn, then the screen
 * is opened with layingOut set. The tests cover the two subject tabs and paging in tens through
 * load-more. They also check that a pull returns to the first page and that a favourite's PDF is
 * downloaded once and kept. Search by name, with its empty and no-match messages, is tested too,
 * as is the offline path that still shows the list fetched earlier.
 */
package com.elrelor.education;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrelor.education.activity.FavoritesListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavoritesTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	private FavoritesListActivity open() {
		FavoritesListActivity activity = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
		// Set before settle, so the lists are laid out between rounds of background work.
		layingOut = activity;
		settle();
		return activity;
	}

	private static BaseAdapter adapter(FavoritesListActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.favorites_listview);
		// The list has header or footer views (the load-more footer among them), so the app's
		// adapter sits inside a HeaderViewListAdapter.
		return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String title(BaseAdapter adapter, int row, int id) {
		return ((TextView) adapter.getView(row, null, null).findViewById(id)).getText().toString();
	}

	private void pull(FavoritesListActivity activity) throws Exception {
		pull(activity.findViewById(R.id.favorites_refresh_view));
	}

	private void search(FavoritesListActivity activity, String name) {
		// When library_image is shown it has to be clicked first to bring up the search input.
		if (activity.findViewById(R.id.library_image).isShown()) {
			activity.findViewById(R.id.library_image).performClick();
		}
		EditText input = (EditText) activity.findViewById(R.id.search_input);
		input.setText(name);
		activity.findViewById(R.id.search_button).performClick();
		settle();
	}

	@Test
	public void tabsListFavouritesLoadMoreRefreshAndOpenPdf() throws Exception {
		long id = ReadingListTest.signIn(app);
		// Books 225 down to 201 give 25 favourites in the chinese tab; 301 is the single one in
		// the english tab.
		for (int book = 225; book >= 201; book--) {
			ServerRequests.ReadArticleSaveOrCancel(app, id, book);
		}
		ServerRequests.ReadArticleSaveOrCancel(app, id, 301);
		FavoritesListActivity activity = open();
		// The first page holds 10 of the 25.
		assertEquals(10, adapter(activity).getCount());
		assertEquals("小兔子乖乖", title(adapter(activity), 0, R.id.tv_msg_title));
		activity.findViewById(R.id.english_tab_text).performClick();
		settle();
		assertEquals(1, adapter(activity).getCount());
		assertEquals("The Little Fox", title(adapter(activity), 0, R.id.tv_msg_title));
		activity.findViewById(R.id.chinese_tab_text).performClick();
		settle();

		ListView list = (ListView) activity.findViewById(R.id.favorites_listview);
		// Each load-more adds a page of ten, 10 to 20. A pull resets to the first 10, and the
		// third page holds the last 5, making 25.
		loadMore(list);
		assertEquals(20, adapter(activity).getCount());
		assertEquals("母鸡萝丝去散步", title(adapter(activity), 10, R.id.tv_msg_title));
		pull(activity);
		assertEquals(10, adapter(activity).getCount());
		loadMore(list);
		assertEquals(20, adapter(activity).getCount());
		assertEquals("母鸡萝丝去散步", title(adapter(activity), 10, R.id.tv_msg_title));
		loadMore(list);
		assertEquals(25, adapter(activity).getCount());

		PackageInfo reader = new PackageInfo();
		reader.packageName = "com.adobe.reader";
		shadowOf(app.getPackageManager()).installPackage(reader);
		// The first tap downloads 201.pdf into the PDF directory and opens it in the viewer.
		adapter(activity).getView(0, null, null).findViewById(R.id.lo_article_container).performClick();
		settle();
		File pdf = new File(Environment.getExternalStorageDirectory() + AppConfig.pdfDirPath, "201.pdf");
		assertTrue(pdf.length() > 0);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.fromFile(pdf), view.getData());
		assertEquals("application/pdf", view.getType());
		// Overwriting the file, then tapping again opens the same URI and leaves the content as
		// "kept", so a file already on disk is not downloaded again.
		Files.write(pdf.toPath(), "kept".getBytes("UTF-8"));
		adapter(activity).getView(0, null, null).findViewById(R.id.lo_article_container).performClick();
		settle();
		assertEquals(Uri.fromFile(pdf), shadowOf(app).getNextStartedActivity().getData());
		assertEquals("kept", new String(Files.readAllBytes(pdf.toPath()), "UTF-8"));

		search(activity, "蝌蚪");
		assertEquals(1, adapter(activity).getCount());
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// Reports the search's one row and the footer, positions 0 and 1 of 2, as visible and then
		// idle. Position 1 of the wrapped adapter is the footer, which must read loading....
		scroll.onScroll(list, 0, 2, 2);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TextView foot = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.foot_text);
		assertEquals("loading...", foot.getText().toString());
	}

	@Test
	public void searchByNameMessagesAndReaderPrompt() throws Exception {
		long id = ReadingListTest.signIn(app);
		ServerRequests.ReadArticleSaveOrCancel(app, id, 202);
		FavoritesListActivity activity = open();
		search(activity, "");
		// An empty name is refused with a toast.
		assertEquals("请输入搜索名称", ShadowToast.getTextOfLatestToast());
		search(activity, "蝌蚪");
		assertEquals(1, adapter(activity).getCount());
		// A search match uses a row layout with list_item_title and hides the message box.
		assertEquals("小蝌蚪找妈妈", title(adapter(activity), 0, R.id.list_item_title));
		assertEquals(View.GONE, activity.findViewById(R.id.msgbox_layout).getVisibility());
		// No reader package is installed in this test, so the tap shows the download prompt.
		adapter(activity).getView(0, null, null).findViewById(R.id.container).performClick();
		TextView prompt = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.downloadfilediologalerttextview);
		assertEquals("本产品需要下载Adobe_Flash_Reader插件，请您下载安装，谢谢", prompt.getText().toString());
		search(activity, "毛毛虫");
		// A name with no matching favourite shows the message box with its text.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.msgbox_layout).getVisibility());
		assertEquals("对不起，您没有收藏此绘本，或者库里不存在此绘本",
				((TextView) activity.findViewById(R.id.msgbox_text)).getText().toString());
		// Closing the search returns to the favourites list; after another book is favourited on
		// the server, a pull shows both, the new one first.
		activity.findViewById(R.id.close_search_button).performClick();
		settle();
		ServerRequests.ReadArticleSaveOrCancel(app, id, 203);
		pull(activity);
		assertEquals(2, adapter(activity).getCount());
		assertEquals("猜猜我有多爱你", title(adapter(activity), 0, R.id.tv_msg_title));
	}

	@Test
	public void emptyListOfflineAndCachedFavourites() throws Exception {
		long id = ReadingListTest.signIn(app);
		FavoritesListActivity activity = open();
		assertEquals(0, adapter(activity).getCount());
		// A user with no favourites gets an empty list and a toast.
		assertEquals("获取列表为空", ShadowToast.getTextOfLatestToast());
		ServerRequests.ReadArticleSaveOrCancel(app, id, 203);
		pull(activity);
		assertEquals(1, adapter(activity).getCount());
		// Without a network a new activity still shows the book fetched earlier. A pull then
		// toasts and keeps that one row.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		FavoritesListActivity offline = open();
		assertEquals("猜猜我有多爱你", title(adapter(offline), 0, R.id.tv_msg_title));
		pull(offline);
		assertEquals("没有可用网路", ShadowToast.getTextOfLatestToast());
		assertEquals(1, adapter(offline).getCount());
	}
}
