/*
 * Robolectric tests that drive the Flash player screen and the web page screen through real
 * intents, then check what their WebViews load and show. openPlayer and openPage build each
 * activity with the extras it reads and run it through setup, so the views exist before any
 * assertion. The player tests check the plugin setting, which of the web view and the error layout
 * is visible, and the service stop on destroy. The page tests compare the loaded URL and title for
 * each "from" kind, and check back-key handling against the shadow WebView's history flag.
 */
package com.elrelor.education;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrelor.education.activity.FlashPlayerActivity;
import com.elrelor.education.activity.WebViewActivity;
import com.elrelor.education.filedownload.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppTestBase {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Relative media path passed as the swfUri extra; the loaded URL is only checked to end with
	 * it, so any host prefix the activity adds is left open.
	 */
	private static final String SWF = "/Uploads/media/en_free/en_free_lv1/main.swf";

	private ActivityController<FlashPlayerActivity> openPlayer() {
		// setup() takes the activity through create, start and resume so the WebView is configured
		// and has loaded before the caller looks; the controller is returned so a test can destroy
		// it later.
		return Robolectric.buildActivity(FlashPlayerActivity.class, new Intent(app, FlashPlayerActivity.class).putExtra("swfUri", SWF)).setup();
	}

	private WebViewActivity openPage(String from) {
		// from selects the link shape and title; link and id fill that shape, as the expected URLs
		// below show: intro.mp4 lands under /videodir/ and 12 ends the article path.
		Intent intent = new Intent(app, WebViewActivity.class).putExtra("from", from).putExtra("link", "intro.mp4").putExtra("id", "12");
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	@Test
	public void playerLoadsItsSwfPageWithPluginsOn() {
		ActivityController<FlashPlayerActivity> opened = openPlayer();
		FlashPlayerActivity player = opened.get();
		WebView web = (WebView) player.findViewById(R.id.video_webview);
		assertEquals(WebSettings.PluginState.ON, web.getSettings().getPluginState());
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(SWF));
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, player.findViewById(R.id.error_layout).getVisibility());
		// Destroying the player must stop DownloadService, which the application shadow's
		// stopped-service queue records.
		opened.destroy();
		assertEquals(DownloadService.class.getName(), shadowOf((Application) app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void playerShowsTheErrorLayoutOffline() {
		// A null active network makes the activity choose the error layout over the web view.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		FlashPlayerActivity player = openPlayer().get();
		assertEquals(View.VISIBLE, player.findViewById(R.id.error_layout).getVisibility());
		assertEquals(View.GONE, player.findViewById(R.id.video_webview).getVisibility());
	}

	@Test
	public void webPageOpensTheLinkOfItsKind() {
		String site = "http://" + AppConfig.serverHost;
		// Each row is the from extra, the expected URL and the expected header title; service uses
		// neither link nor id, video uses the link and article uses the id.
		String[][] kinds = { { "video", site + "/videodir/intro.mp4", "视频资讯" }, { "service", site + "/service.html", "服务条款" },
				{ "article", site + "/index.php/Shop/rd/id/12", "文章" } };
		for (String[] kind : kinds) {
			WebViewActivity page = openPage(kind[0]);
			assertEquals(kind[1], shadowOf((WebView) page.findViewById(R.id.me_web_view)).getLastLoadedUrl());
			assertEquals(kind[2], ((TextView) page.findViewById(R.id.head_title)).getText().toString());
		}
	}

	@Test
	public void backGoesBackInTheWebPageHistoryOnlyWhenThereIsOne() {
		WebViewActivity page = openPage("video");
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.me_web_view));
		// The shadow reports history only when told to, so canGoBack is set explicitly before each
		// back press.
		web.setCanGoBack(true);
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, web.getGoBackInvocations());
		// While history exists, back is consumed by goBack and the activity stays open.
		assertFalse(page.isFinishing());
		web.setCanGoBack(false);
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// With no history the count stays at 1, so goBack was not called a second time.
		assertEquals(1, web.getGoBackInvocations());
	}
}
