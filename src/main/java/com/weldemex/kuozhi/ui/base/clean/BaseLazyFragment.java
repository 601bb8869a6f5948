package com.weldemex.kuozhi.ui.base.clean;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

public class BaseLazyFragment<P> extends BaseFragment<P> {

    @Override
    @Subscribe
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
    }
}
