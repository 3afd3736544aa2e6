package com.mitera.directhires.config;

import android.content.Context;

/**
 * The app's configuration read at start: the API host setting (see ApiUrls).
 */
public class AppConfig {

    public static void init(Context context) {
        String host = System.getProperty(ApiUrls.HOST_SETTING);
        if (host != null) {
            ApiUrls.setHost(host);
        }
    }
}
