package com.weldemex.kuozhi.ui.base.standard;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseDialogFragment extends com.weldemex.kuozhi.ui.base.clean.BaseDialogFragment {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
    }
}
