package com.weldemex.kuozhi.ui.base.standard;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends com.weldemex.kuozhi.ui.base.clean.BaseActivity {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
    }

    @Override
    @Subscribe
    public void onCredentialExpired(MessageEvent messageEvent) {
        super.onCredentialExpired(messageEvent);
    }
}
