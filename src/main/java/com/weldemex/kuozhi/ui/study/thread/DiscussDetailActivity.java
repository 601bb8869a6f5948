/*
 * Discussion screen whose onReceiveStickyMessage passes to the v3 base's empty hook.
 */
package com.weldemex.kuozhi.ui.study.thread;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;

public class DiscussDetailActivity extends BaseActivity {

    @Override
    public void onReceiveStickyMessage(MessageEvent event) {
        super.onReceiveStickyMessage(event);
    }
}
