package com.weldemex.kuozhi.clean.module.main.news;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.clean.BaseLazyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseLazyFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshMessage(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
