/*
 * Web screen for a course project. launch with courseId 3 and tabIndex 1 loads
 * main#/course_project/3?tab=1. Sticky messages go to the base's onStickyMessage, and
 * onBackStudyVisible does nothing.
 */
package com.weldemex.kuozhi.ui.study.course;

import android.content.Context;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

public class CourseProjectActivity extends HTML5WebViewActivity {
    public static void launch(Context context, int courseId, int tabIndex) {
        start(context, CourseProjectActivity.class, H5RouterHelper.getMobileUrl(
                String.format("main#/course_project/%s?tab=%s", courseId, tabIndex)));
    }

    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        onStickyMessage(messageEvent);
    }

    public void onBackStudyVisible(MessageEvent messageEvent) {
    }
}
