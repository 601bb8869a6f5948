/*
 * Test-paper fragment whose onReceiveMessage only passes the event to the base.
 */
package com.weldemex.kuozhi.ui.study.tasks.testpaper;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;

public class SelectQuestionFragment extends BaseFragment {

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
    }
}
