package com.weldemex.kuozhi.clean.module.main.news.imList;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListActivity extends BaseActivity {

    @Override
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onReceiveMessage(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        super.onReceiveMessage(event);
    }
}
