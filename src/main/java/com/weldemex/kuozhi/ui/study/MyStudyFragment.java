/*
 * Study fragment whose onReceiveMessage first removes the event from EventBus's sticky store, so
 * it is not delivered again, and then passes to the base.
 */
package com.weldemex.kuozhi.ui.study;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class MyStudyFragment extends BaseFragment {

    @Override
    public void onReceiveMessage(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        super.onReceiveMessage(event);
    }
}
