package com.elrelor.education.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页的WebViewClient：页面在WebView内打开，加载期间显示进度条
 */
class WebPageViewClient extends WebViewClient {
	final WebViewActivity activity;

	WebPageViewClient(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.pb.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.pb.setVisibility(View.GONE);
	}
}
