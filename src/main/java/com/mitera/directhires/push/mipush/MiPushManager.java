package com.mitera.directhires.push.mipush;

import com.monch.lbase.util.SP;

/**
 * 小米推送 (替身: 没有小米推送 SDK, 推送不可用); 暂停/恢复推送的开关记在 SP 里
 */
public class MiPushManager {

    private static final String KEY_PAUSED = "mipush_paused";

    public static boolean isPushAvailable() {
        return false;
    }

    public void pausePush() {
        SP.get().putBoolean(KEY_PAUSED, true);
    }

    public void resumePush() {
        SP.get().putBoolean(KEY_PAUSED, false);
    }
}
