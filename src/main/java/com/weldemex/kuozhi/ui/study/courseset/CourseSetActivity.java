/*
 * Web screen for a course set. launch with courseSetId 5, courseId 9 and a null tab builds
 * main#/course/5?courseId=9&tab=null, because %s prints null as text. Sticky messages go to the
 * base's onStickyMessage.
 */
package com.weldemex.kuozhi.ui.study.courseset;

import android.content.Context;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

public class CourseSetActivity extends HTML5WebViewActivity {
    public static void launch(Context context, int courseSetId, int courseId, String tab) {
        start(context, CourseSetActivity.class, H5RouterHelper.getMobileUrl(
                String.format("main#/course/%s?courseId=%s&tab=%s", courseSetId, courseId, tab)));
    }

    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        onStickyMessage(messageEvent);
    }
}
