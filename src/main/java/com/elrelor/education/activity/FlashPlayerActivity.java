/*
 * Plays a page in a landscape WebView. The path from the swfUri intent extra is appended to a
 * fixed site prefix and loaded with JavaScript, plugins and file access enabled. DownloadService
 * runs from onCreate until onDestroy. Each onResume switches between the WebView and an error
 * layout depending on Submit.isNetworkAvailable.
 */
package com.elrelor.education.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.education.R;
import com.elrelor.education.Utils.Submit;
import com.elrelor.education.filedownload.DownloadService;

public class FlashPlayerActivity extends Activity {
    private Context context;
    private RelativeLayout waitingLayout;
    private TextView waitingText;
    private RelativeLayout errorLayout;
    String swfUri = "";
    WebView webView;
    Intent serviceIntent;

    private void initViews() {
        webView = (WebView) findViewById(R.id.video_webview);
        webView.setWebViewClient(new FlashPlayerWebViewClient(this));
        WebSettings ws = webView.getSettings();
        webView.getSettings().setPluginState(PluginState.ON);
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        // Text without a declared charset is decoded as GBK.
        ws.setDefaultTextEncodingName("GBK");
        webView.setBackgroundColor(Color.TRANSPARENT);
        waitingText = (TextView) findViewById(R.id.waiting_text);
        waitingLayout = (RelativeLayout) findViewById(R.id.waiting_layout);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
    }

    public void HideWaiting() {
        waitingLayout.setVisibility(View.GONE);
    }

    public void ShowWaiting(int reason) {
        waitingText.setText(reason);
        waitingLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadFlash(String uri) {
        // uri is appended unchanged, so it must begin with a slash; for example, "/a.swf" yields
        // the prefix followed by /a.swf.
        webView.loadUrl("http://www.lessons.example" + uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android requires the no-title request to come before setContentView, which is why this
        // step comes first.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        context = this;
        setContentView(R.layout.activity_flash_player);
        initViews();
        serviceIntent = new Intent(context, DownloadService.class);
        // Started here and stopped in onDestroy with the same intent, so the service runs only
        // while this screen exists.
        startService(serviceIntent);
        swfUri = getIntent().getStringExtra("swfUri");
        loadFlash(swfUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(serviceIntent);
        // Passing true also removes cached files on disk.
        webView.clearCache(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isConnected = Submit.isNetworkAvailable(context);
        // The network is re-checked on every resume. Coming back offline hides the page and shows
        // the error layout, and resuming with a connection shows the page again without reloading
        // it.
        if (!isConnected) {
            errorLayout.setVisibility(View.VISIBLE);
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
        } else {
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
