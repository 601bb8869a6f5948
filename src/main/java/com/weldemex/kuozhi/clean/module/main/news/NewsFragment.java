package com.weldemex.kuozhi.clean.module.main.news;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.clean.BaseLazyFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazily loaded news fragment; onRefreshMessage removes the given event from the sticky store so
 * it is not delivered again.
 */
public class NewsFragment extends BaseLazyFragment {

    public void onRefreshMessage(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
