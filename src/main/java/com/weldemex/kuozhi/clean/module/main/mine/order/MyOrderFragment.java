package com.weldemex.kuozhi.clean.module.main.mine.order;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that takes each message event it is handed out of the bus's sticky store, so it is not
 * delivered again.
 */
public class MyOrderFragment extends BaseFragment {

    public void onReceiveStickyMessage(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
