/*
 * Posts an Event on EventBus's default bus, where every subscriber registered for Event receives
 * it.
 */
package com.zalrerex.player.util;

import com.zalrerex.player.entity.Event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {
    public static void postEvent(Event<?> event) {
        EventBus.getDefault().post(event);
    }
}
