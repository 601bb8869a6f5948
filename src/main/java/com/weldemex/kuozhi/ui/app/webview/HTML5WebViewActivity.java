package com.weldemex.kuozhi.ui.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a web page of the school: the one in the "web_url" extra, or the one a subclass names. The
 * page reloads when the user logs in.
 */
public class HTML5WebViewActivity extends BaseActivity {
    public static final String WEB_URL = "web_url";

    protected WebView mWebView;

    public static void toActivity(Context context, String url) {
        start(context, HTML5WebViewActivity.class, url);
    }

    protected static void start(Context context, Class<? extends HTML5WebViewActivity> screen, String url) {
        context.startActivity(new Intent(context, screen).putExtra(WEB_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getUrl());
    }

    protected String getUrl() {
        return getIntent().getStringExtra(WEB_URL);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        if (messageEvent.getType() == MessageEvent.LOGIN) {
            mWebView.reload();
        }
    }
}
