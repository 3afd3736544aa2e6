/*
 * Opens a server-given redirect through UrlOpener, ignoring a null activity or empty redirect;
 * whether it opened is discarded.
 */
package com.mitera.directhires.utils;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 按服务器给的跳转地址 (应用协议或网页) 打开对应界面
 */
public class StartPageDispatcher {

    public static void dispatch(Activity activity, String redirect) {
        if (activity == null || TextUtils.isEmpty(redirect)) {
            return;
        }
        UrlOpener.open(activity, redirect);
    }
}
