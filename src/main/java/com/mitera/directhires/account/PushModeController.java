/*
 * Holds a static push mode and one MiPushManager. selectPushMode sets mode 1 when MiPushManager
 * reports push as available and 0 otherwise. enablePush and disablePush resume or pause that
 * manager.
 */
package com.mitera.directhires.account;

import com.mitera.directhires.push.mipush.MiPushManager;

public class PushModeController {
    private static MiPushManager pushManager = new MiPushManager();

    /**
     * Starts at -1, so the first call to setPushMode with 0 or 1 always counts as a change.
     */
    private static int pushMode = -1;

    public static void selectPushMode() {
        if (MiPushManager.isPushAvailable()) {
            setPushMode(1);
        } else {
            setPushMode(0);
        }
    }

    public static void setPushMode(int newPushMode) {
        // onPushModeChanged runs only when the value differs; setting the same mode again just
        // reassigns it.
        boolean changed = pushMode != newPushMode;
        pushMode = newPushMode;

        if (changed) {
            onPushModeChanged(pushMode);
        }
    }

    public static void enablePush() {
        pushManager.resumePush();
    }

    public static void disablePush() {
        pushManager.pausePush();
    }

    private static void onPushModeChanged(int newPushMode) {
    }
}
