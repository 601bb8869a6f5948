/*
 * Web screen for one classroom. launch builds the route from the id, so 42 gives
 * main#/classroom/42. onReceiveStickyMessage hands its event to the base's onStickyMessage.
 */
package com.weldemex.kuozhi.ui.study.classroom;

import android.content.Context;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

public class ClassroomActivity extends HTML5WebViewActivity {
    public static void launch(Context context, int classroomId) {
        start(context, ClassroomActivity.class, H5RouterHelper.getMobileUrl("main#/classroom/" + classroomId));
    }

    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        onStickyMessage(messageEvent);
    }
}
