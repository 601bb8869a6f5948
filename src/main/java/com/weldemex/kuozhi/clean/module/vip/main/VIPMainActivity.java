/*
 * Opens the VIP page of the mobile site in the shared web view activity, through the main#/vip
 * route.
 */
package com.weldemex.kuozhi.clean.module.vip.main;

import android.content.Context;

import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

public class VIPMainActivity extends HTML5WebViewActivity {
    public static void launch(Context context) {
        start(context, VIPMainActivity.class, H5RouterHelper.getMobileUrl("main#/vip"));
    }
}
