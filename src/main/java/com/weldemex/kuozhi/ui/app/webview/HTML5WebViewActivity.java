package com.weldemex.kuozhi.ui.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a web page of the school: the one in the "web_url" extra, or the one a subclass names.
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

    /** Takes a sticky message off the bus; the page reloads when it tells of a login. */
    protected void onStickyMessage(MessageEvent messageEvent) {
        EventBus.getDefault().removeStickyEvent(messageEvent);
        if (messageEvent.getType() == MessageEvent.LOGIN) {
            mWebView.reload();
        }
    }
}
