package com.weldemex.kuozhi.ui.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(initWebviewUrl());
    }

    protected String initWebviewUrl() {
        return H5RouterHelper.getMobileUrl("main#/user_agreement");
    }

    protected String getCustomUrl() {
        return H5RouterHelper.getMobileUrl("main#/privacy_policy");
    }
}
