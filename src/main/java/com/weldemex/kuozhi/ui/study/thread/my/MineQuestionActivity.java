/*
 * Web screen that ignores the web_url extra and loads the mobile questions route.
 */
package com.weldemex.kuozhi.ui.study.thread.my;

import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

public class MineQuestionActivity extends HTML5WebViewActivity {
    @Override
    protected String getUrl() {
        return H5RouterHelper.getMobileUrl("main#/my/questions");
    }
}
