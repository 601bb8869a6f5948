/*
 * Broadcast receiver that, on each broadcast it receives, reads the current network state through
 * NetMonitor and posts it on the event bus inside an Event so subscribers can react.
 */
package com.zalrerex.player.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradavio.app.R;
import com.zalrerex.player.entity.Event;
import com.zalrerex.player.util.EventBusUtil;

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int netWorkState = NetMonitor.getNetWorkState(context);
        // 接口回调传过去状态的类型
        Event<Integer> event = new Event<Integer>(R.bool.mtrl_btn_textappearance_all_caps, netWorkState);
        EventBusUtil.postEvent(event);
    }
}
