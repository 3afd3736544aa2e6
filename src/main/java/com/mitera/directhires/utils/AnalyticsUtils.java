/*
 * Sends analytics events. Each entry point builds an action name and a string map, and send logs
 * it and reports it to Umeng through MobclickAgent. Positional values become the keys p, p2 to p8
 * in order. A Params object supplies the action under the key action and the rest under their own
 * keys. The many named methods at the end only forward to one of the two track methods.
 */
package com.mitera.directhires.utils;

import com.mitera.directhires.base.App;
import com.monch.lbase.net.Params;
import com.techwolf.lib.tlog.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计打点: 一个事件(action)带至多几个参数(p, p2, p3 ...), 写进日志并上报友盟
 */
public class AnalyticsUtils {

    public static final String TAG = "AnalyticsUtils";

    /**
     * Position i of the values gets KEYS[i], so the first value is p, not p1.
     */
    private static final String[] KEYS = {"p", "p2", "p3", "p4", "p5", "p6", "p7", "p8"};

    public static void track(String action, String... values) {
        Map<String, String> map = new HashMap<>();
        if (values != null) {
            // Values past the eighth are dropped.
            for (int i = 0; i < values.length && i < KEYS.length; i++) {
                // A null value is skipped but still uses up its position: track("x", "a", null,
                // "c") sends {p=a, p3=c}.
                if (values[i] != null) {
                    map.put(KEYS[i], values[i]);
                }
            }
        }
        send(action, map);
    }

    /**
     * 参数里 "action" 是事件名, 其余是它的参数
     */
    public static void track(Params params) {
        if (params == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String action = null;
        Map<?, ?> all = params.getMap();
        if (all != null) {
            for (Map.Entry<?, ?> entry : all.entrySet()) {
                // Entries with a null key or value are skipped; all other keys and values are
                // turned into strings with String.valueOf.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                String key = String.valueOf(entry.getKey());
                if ("action".equals(key)) {
                    // The action entry becomes the event name and is left out of the parameters.
                    action = String.valueOf(entry.getValue());
                } else {
                    map.put(key, String.valueOf(entry.getValue()));
                }
            }
        }
        // Params without an action send nothing, not even a log line.
        if (action == null) {
            return;
        }
        send(action, map);
    }

    private static void send(String action, Map<String, String> map) {
        if (action == null) {
            return;
        }
        // The log is written even when App.get() is null and nothing is sent.
        Logger.info(TAG, "action:" + action + " " + map);
        if (App.get() == null) {
            return;
        }
        // An empty map uses the onEvent overload without attributes, so reportAction("x") sends
        // just the name.
        if (map.isEmpty()) {
            MobclickAgent.onEvent(App.get(), action);
        } else {
            MobclickAgent.onEvent(App.get(), action, map);
        }
    }

    /**
     * From here on every method forwards unchanged: the Params ones to track(Params), the rest to
     * track(String, String...).
     */
    public static void trackEvent(Params params) {
        track(params);
    }

    public static void report(Params params) {
        track(params);
    }

    public static void reportAction(Params params) {
        track(params);
    }

    public static void trackParams(Params params) {
        track(params);
    }

    public static void reportParams(Params params) {
        track(params);
    }

    public static void trackEvent(String action, String... values) {
        track(action, values);
    }

    /**
     * Single-value forms send their value as p.
     */
    public static void trackWithParam(String action, String p) {
        track(action, p);
    }

    public static void trackWithParams(String action, String... values) {
        track(action, values);
    }

    public static void trackWithValue(String action, String... values) {
        track(action, values);
    }

    public static void trackWithValues(String action, String... values) {
        track(action, values);
    }

    public static void trackWithExtra(String action, String... values) {
        track(action, values);
    }

    public static void trackWithExtras(String action, String... values) {
        track(action, values);
    }

    public static void trackEventWithValue(String action, String p) {
        track(action, p);
    }

    public static void trackEventWithExtras(String action, String... values) {
        track(action, values);
    }

    public static void trackEventWithResult(String action, String... values) {
        track(action, values);
    }

    public static void trackDetailEvent(String action, String... values) {
        track(action, values);
    }

    public static void trackSelectEvent(String action, String... values) {
        track(action, values);
    }

    public static void reportEvent(String action, String... values) {
        track(action, values);
    }

    public static void reportEventWithLid(String action, String lid) {
        track(action, lid);
    }

    /**
     * No values are given, so the event goes out with an empty map.
     */
    public static void reportAction(String action) {
        track(action);
    }

    public static void report(String action, String... values) {
        track(action, values);
    }

    public static void onEvent(String action, String... values) {
        track(action, values);
    }

    public static void onActionEvent(String action, String... values) {
        track(action, values);
    }

    public static void onEventWithParams(String action, String... values) {
        track(action, values);
    }

    public static void onTimeEvent(String action, String... values) {
        track(action, values);
    }

    public static void logEvent(String action, String p) {
        track(action, p);
    }

    public static void statistics(String action, String... values) {
        track(action, values);
    }

    public static void buriedPointEventUM(String action, String... values) {
        track(action, values);
    }
}
