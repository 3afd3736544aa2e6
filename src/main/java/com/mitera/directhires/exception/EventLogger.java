/*
 * Each call writes a log line first, then sends the event to MobclickAgent once the App instance
 * exists. logEvent, report and track pass their arguments to log unchanged.
 */
package com.mitera.directhires.exception;

import com.mitera.directhires.base.App;
import com.techwolf.lib.tlog.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件打点: 记到日志, 并以事件上报友盟
 */
public class EventLogger {

    public static final String TAG = "EventLogger";

    public static void log(String event, String p, String p2) {
        Logger.info(TAG, "event:" + event + " p:" + p + " p2:" + p2);
        // The log line is written even before the App instance exists; only the upload needs it as
        // a context.
        if (App.get() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (p != null) {
            map.put("p", p);
        }
        if (p2 != null) {
            map.put("p2", p2);
        }
        // With both parameters null the event is sent without a map, so an empty attribute map is
        // never reported.
        if (map.isEmpty()) {
            MobclickAgent.onEvent(App.get(), event);
        } else {
            MobclickAgent.onEvent(App.get(), event, map);
        }
    }

    public static void logEvent(String event, String p, String p2) {
        log(event, p, p2);
    }

    public static void report(String event, String p, String p2) {
        log(event, p, p2);
    }

    public static void track(String event, String p, String p2) {
        log(event, p, p2);
    }
}
