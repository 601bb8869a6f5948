package com.weldemex.kuozhi.clean.module.main.news.imList;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Friend list screen that removes each received event from the sticky store and then passes it on
 * to the base activity's handling.
 */
public class FriendListActivity extends BaseActivity {

    @Override
    public void onReceiveMessage(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        super.onReceiveMessage(event);
    }
}
