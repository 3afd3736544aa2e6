/*
 * Records the time a reminder to evaluate was set, per logged-in user and friend, under the key
 * evaluate_remind_<uid>_<friendId>.
 */
package com.mitera.directhires.utils;

import com.mitera.directhires.account.LoginManager;
import com.monch.lbase.util.SP;

/**
 * 牛人给厂长打过电话后, 记下待评价的好友, 以便之后提醒评价
 */
public class EvaluateReminder {

    private static final String KEY = "evaluate_remind_";

    public static void remind(long friendId) {
        // Calling again for the same user and friend overwrites the earlier time.
        SP.get().putLong(KEY + LoginManager.getUid() + "_" + friendId, System.currentTimeMillis());
    }
}
