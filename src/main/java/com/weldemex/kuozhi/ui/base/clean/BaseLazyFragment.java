/*
 * Fragment on the clean BaseFragment whose only override passes onReceiveMessage up unchanged.
 */
package com.weldemex.kuozhi.ui.base.clean;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

public class BaseLazyFragment<P> extends BaseFragment<P> {

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
    }
}
