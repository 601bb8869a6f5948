/*
 * Thread list fragment whose onRefreshList does nothing.
 */
package com.weldemex.kuozhi.ui.study.thread.mine;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;

public class MyThreadFragment extends BaseFragment {

    public void onRefreshList(MessageEvent event) {
    }
}
