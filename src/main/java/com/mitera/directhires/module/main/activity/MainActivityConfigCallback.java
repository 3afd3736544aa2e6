/*
 * Handles the config request's answer for MainActivity by logging the returned config's code and
 * name.
 */
package com.mitera.directhires.module.main.activity;

import com.mitera.directhires.module.main.entity.CommonConfig;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.ApiData;

import net.callback.ApiCallback;

/**
 * 按身份的配置 (ConfigRequest) 的回答
 */
public final class MainActivityConfigCallback extends ApiCallback<CommonConfig> {

    private final MainActivity activity;

    public MainActivityConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiData<CommonConfig> data) {
        // A null ApiData or a null resp skips the log line, and nothing else is done with the
        // config.
        CommonConfig config = data == null ? null : data.resp;
        if (config != null) {
            Logger.info(MainActivity.TAG, "config " + config.getCode() + " " + config.getName());
        }
    }
}
