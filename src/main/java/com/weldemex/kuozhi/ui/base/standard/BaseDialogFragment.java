/*
 * Dialog fragment on the clean base whose onReceiveMessage only passes to the superclass.
 */
package com.weldemex.kuozhi.ui.base.standard;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

public class BaseDialogFragment extends com.weldemex.kuozhi.ui.base.clean.BaseDialogFragment {

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
    }
}
