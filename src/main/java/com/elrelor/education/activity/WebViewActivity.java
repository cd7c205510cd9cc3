/*
 * Shows a web page from the app's server in a WebView, with a back button; the hardware back key
 * first steps back through the page history. onCreate builds the URL from the Intent: by default
 * the "link" extra under /videodir/. For "service" it is replaced by a fixed page, and for
 * "article" by a shop page keyed by "id" unless "type" is 1. WebPageViewClient is constructed with
 * this activity, so it can use the package-visible webView and pb fields.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;

/**
 * 加载网页内容的WebView
 * 
 */
public class WebViewActivity extends Activity implements View.OnClickListener{
	WebView webView;
	ProgressBar pb;
	private Context context;
	
	private String url;
	private String from;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_web);
		
		context	=	this;
		
		Intent intent	=	getIntent();
		// "from" is required: a missing extra gives null and the equals calls below throw.
		from	=	intent.getStringExtra("from");
		String name	=	intent.getStringExtra("link");
		String idStr	=	intent.getStringExtra("id");
		// type is read as a long extra and narrowed to int; if the sender put it as an int,
		// getLongExtra returns the default 0.
		int type	=	(int) intent.getLongExtra("type", 0);
		url	=	"http://" + AppConfig.serverHost + "/videodir/" + name;
		
		TextView title	=	(TextView) findViewById(R.id.head_title);
		if(from.equals("video"))
			title.setText(R.string.video_news_content);
		else if(from.equals("service"))
		{
			title.setText(R.string.yd_service_head);
			url	=	"http://" + AppConfig.serverHost + "/service.html";
		}
		else if(from.equals("article"))
		{
			title.setText(R.string.me_favorite_item_article);
			// Type 1 keeps the /videodir/ URL built from link; any other value, including the
			// default 0, loads the shop page for idStr.
			if(type	!=	1)
				url	=	"http://" + AppConfig.serverHost + "/index.php/Shop/rd/id/"+idStr;
		}
		
		ImageView backButton	=	(ImageView) findViewById(R.id.back_layout);
		backButton.setOnClickListener(this);
		
		webView	=	(WebView)findViewById(R.id.me_web_view);
		pb = (ProgressBar) findViewById(R.id.pb1);

		// 支持Javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// 支持缩放
		webView.getSettings().setSupportZoom(true);
		// 开启内置缩放功能
		webView.getSettings().setBuiltInZoomControls(true);
		// 设置页面自适应屏幕
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new WebPageViewClient(this));
		// Passing true also clears the disk cache, so each open fetches the page fresh.
		webView.clearCache(true);
		try 
		{
			if (null != url && !TextUtils.isEmpty(url)) 
			{
				webView.loadUrl(url);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back navigates within it; only on the first page does the
		// key reach super and close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();// 返回前一个页面

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		Utils.setOrientation(this);
	}

}
