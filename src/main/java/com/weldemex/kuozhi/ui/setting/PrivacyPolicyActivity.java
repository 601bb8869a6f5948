/*
 * Web screen that ignores the web_url extra and loads the school's mobile user-agreement route,
 * built by H5RouterHelper.
 */
package com.weldemex.kuozhi.ui.setting;

import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

public class PrivacyPolicyActivity extends HTML5WebViewActivity {

    @Override
    protected String getUrl() {
        // Goes through initWebviewUrl, so a subclass that overrides that method changes the page
        // loaded.
        return initWebviewUrl();
    }

    protected String initWebviewUrl() {
        return H5RouterHelper.getMobileUrl("main#/user_agreement");
    }

    protected String getCustomUrl() {
        return H5RouterHelper.getMobileUrl("main#/privacy_policy");
    }
}
