package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A notice line, hidden until there is something to tell.
 */
public class ESNoticeView extends TextView {

    public ESNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNoticeText(String text) {
        setText(text);
        setVisibility(View.VISIBLE);
    }
}
