package com.weldemex.kuozhi.ui.study.thread;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscussDetailActivity extends BaseActivity {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent event) {
        super.onReceiveStickyMessage(event);
    }
}
