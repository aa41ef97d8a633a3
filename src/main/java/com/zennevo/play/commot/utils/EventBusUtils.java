package com.zennevo.play.commot.utils;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The default EventBus. register/unregister may be called more than once (ToolbarBaseActivity
 * registers every screen, some screens register again); an object without @Subscribe methods is
 * left unregistered.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (subscriber == null || EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            Log.w("EventBusUtils", "not registered: " + e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
