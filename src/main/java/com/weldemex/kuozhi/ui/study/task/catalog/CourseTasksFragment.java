package com.weldemex.kuozhi.ui.study.task.catalog;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseTasksFragment extends BaseFragment {

    @Override
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onReceiveMessage(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        super.onReceiveMessage(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFinishTask(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
