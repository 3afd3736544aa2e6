/*
 * Registers one ShareReceiver on the application context for share-result broadcasts. init may be
 * called repeatedly, but only the first call registers.
 */
package com.mitera.directhires.module.sharen;

import android.content.Context;
import android.content.IntentFilter;

/**
 * 分享的初始化: 应用启动时注册 ShareReceiver, 接收分享结果
 */
public class ShareManager {

    private static final ShareManager instance = new ShareManager();

    private ShareReceiver receiver;

    public static ShareManager getInstance() {
        return instance;
    }

    private ShareManager() {
    }

    /**
     * Synchronized together with the null check, so concurrent first calls cannot register two
     * receivers.
     */
    public synchronized void init(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new ShareReceiver();
        // Registering on the application context keeps the receiver alive beyond any single
        // activity.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ShareReceiver.ACTION_SHARE_RESULT));
    }
}
