/*
 * Saves a member-payment activity text in SP under a key that ends in the current uid, so each
 * logged-in user keeps a separate value.
 */
package com.mitera.directhires.module.member.activity;

import com.mitera.directhires.account.LoginManager;
import com.monch.lbase.util.SP;

/**
 * 会员购买的活动说明, 按用户存下
 */
public class PayTypeUtils {

    private static final String KEY_ACTIVITY_INFO = "member_pay_activity_info_";

    public static void saveActivityInfo(String activityInfo) {
        // The key is the prefix followed by the uid; saving again for the same user overwrites the
        // old value.
        SP.get().putString(KEY_ACTIVITY_INFO + LoginManager.getUid(), activityInfo);
    }
}
