package com.weldemex.kuozhi.clean.module.main.mine.order;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
