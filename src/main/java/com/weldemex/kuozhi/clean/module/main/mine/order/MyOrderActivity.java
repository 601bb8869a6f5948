/*
 * Web view screen whose page is the mobile site's orders route, built by H5RouterHelper.
 */
package com.weldemex.kuozhi.clean.module.main.mine.order;

import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

public class MyOrderActivity extends HTML5WebViewActivity {
    @Override
    protected String getUrl() {
        return H5RouterHelper.getMobileUrl("main#/my/orders");
    }
}
