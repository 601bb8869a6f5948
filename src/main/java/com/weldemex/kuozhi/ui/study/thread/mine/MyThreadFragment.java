package com.weldemex.kuozhi.ui.study.thread.mine;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;

/** Its handlers are registered through ESEventBusIndex, with the thread mode and stickiness it gives. */
public class MyThreadFragment extends BaseFragment {

    public void onRefreshList(MessageEvent event) {
    }
}
