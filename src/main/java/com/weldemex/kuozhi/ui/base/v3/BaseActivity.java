package com.weldemex.kuozhi.ui.base.v3;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends com.weldemex.kuozhi.ui.base.clean.BaseActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
    }

    @Override
    @Subscribe
    public void onCredentialExpired(MessageEvent messageEvent) {
        super.onCredentialExpired(messageEvent);
    }

    @Override
    @Subscribe
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
    }
}
