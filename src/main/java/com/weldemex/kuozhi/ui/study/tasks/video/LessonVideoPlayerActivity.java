/*
 * Video player screen whose onReceiveStickyMessage only removes the given event from EventBus's
 * sticky store.
 */
package com.weldemex.kuozhi.ui.study.tasks.video;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class LessonVideoPlayerActivity extends BaseActivity {

    public void onReceiveStickyMessage(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
