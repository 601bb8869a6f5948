/*
 * TextView that stays as inflated until showNoticeText sets its text and makes it visible; no code
 * here hides it again.
 */
package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ESNoticeView extends TextView {

    public ESNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNoticeText(String text) {
        setText(text);
        setVisibility(View.VISIBLE);
    }
}
