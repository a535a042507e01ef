/*
 * Registers, unregisters and posts on the default EventBus. Registration is checked first, so
 * repeated register or unregister calls are no-ops instead of errors.
 */
package com.evmetro.znj.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(EventBean event) {
        EventBus.getDefault().post(event);
    }
}
