package com.weldemex.kuozhi.ui.study.thread.mine;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

public class MyThreadFragment extends BaseFragment {

    @Subscribe
    public void onRefreshList(MessageEvent event) {
    }
}
