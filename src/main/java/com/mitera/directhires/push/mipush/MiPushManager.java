/*
 * Asks the Xiaomi push SDK whether its push applies on this device, and keeps a paused flag in SP.
 */
package com.mitera.directhires.push.mipush;

import com.mitera.directhires.base.App;
import com.monch.lbase.util.SP;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送: 由小米推送 SDK 判断能否使用; 暂停/恢复推送的开关记在 SP 里
 */
public class MiPushManager {

    private static final String KEY_PAUSED = "mipush_paused";

    public static boolean isPushAvailable() {
        return MiPushClient.shouldUseMIUIPush(App.get());
    }

    /**
     * Only writes the flag; no SDK call is made here.
     */
    public void pausePush() {
        SP.get().putBoolean(KEY_PAUSED, true);
    }

    public void resumePush() {
        SP.get().putBoolean(KEY_PAUSED, false);
    }
}
