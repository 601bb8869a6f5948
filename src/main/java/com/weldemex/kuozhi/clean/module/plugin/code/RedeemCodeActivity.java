/*
 * Opens the redeem page of the mobile site in the shared web view activity, using the main#/redeem
 * route built by H5RouterHelper.
 */
package com.weldemex.kuozhi.clean.module.plugin.code;

import android.content.Context;

import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

public class RedeemCodeActivity extends HTML5WebViewActivity {
    public static void launch(Context context) {
        start(context, RedeemCodeActivity.class, H5RouterHelper.getMobileUrl("main#/redeem"));
    }
}
