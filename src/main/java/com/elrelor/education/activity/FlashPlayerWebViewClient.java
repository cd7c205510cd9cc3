package com.elrelor.education.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrelor.education.R;

/**
 * 播放器的WebViewClient：页面在WebView内打开，加载期间显示等待界面
 */
class FlashPlayerWebViewClient extends WebViewClient {
	final FlashPlayerActivity activity;

	FlashPlayerWebViewClient(FlashPlayerActivity flashPlayerActivity) {
		activity = flashPlayerActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.ShowWaiting(R.string.reading_text_loading);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.HideWaiting();
	}
}
