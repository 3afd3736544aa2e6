/*
 * Wraps Android broadcast registration and sending behind one shared instance. Most methods return
 * quietly when the activity, receiver, context or intent is null. Registration and unregistration
 * both go through the given Activity, so a receiver registered here has to be unregistered through
 * that same activity. sendJobListBroadcast builds the job-list intent from a kind, a shop id and
 * an optional job id.
 */
package com.mitera.directhires.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 * 广播管理类
 */

public class BroadcastManager {
    /**
     * Created eagerly when the class loads and handed out by getInstance().
     */
    private static BroadcastManager getInstance = new BroadcastManager();

    public static BroadcastManager getInstance() {
        return getInstance;
    }

    /**
     * 注销广播
     */
    public void unregisterReceiver(Activity activity, BroadcastReceiver receiver) {
        if (activity == null || receiver == null)
            return;
        activity.unregisterReceiver(receiver);
    }

    /**
     * 注册广播
     */
    public void registerReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (activity == null || receiver == null)
            return;
        activity.registerReceiver(receiver, intentFilter);
    }

    public void registerReceiverForAction(Activity activity, BroadcastReceiver receiver, String action) {
        // A null or empty action returns before any IntentFilter is built, so no receiver is
        // registered against an empty filter.
        if (activity == null || receiver == null || TextUtils.isEmpty(action))
            return;
        IntentFilter intentFilter = new IntentFilter(action);
        activity.registerReceiver(receiver, intentFilter);
    }

    public void sendJobListBroadcast(Context context, int kind, long jobId, long shopId) {
        Intent intent = new Intent();
        intent.setAction("com.mitera.directhires.action.type.ijoblist");
        intent.putExtra("JOB_KIND", kind);
        // A job id of 0 or less leaves JOB_JOBID out of the intent, so receivers must check
        // whether the extra is present; kind and shop id are always put.
        if (jobId > 0)
            intent.putExtra("JOB_JOBID", jobId);
        intent.putExtra("JOB_SHOPID", shopId);
        context.sendBroadcast(intent);
    }

    public void sendBroadcast(Context context, Intent intent) {
        if (context == null || intent == null)
            return;
        context.sendBroadcast(intent);
    }
}
