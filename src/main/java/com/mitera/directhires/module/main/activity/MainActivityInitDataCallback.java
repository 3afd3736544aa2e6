package com.mitera.directhires.module.main.activity;

import net.callback.ApiCallback;

import org.json.JSONObject;

/**
 * 启动数据拿到之后 (成功与否), 让任务 handler 检查定位权限
 */
public final class MainActivityInitDataCallback extends ApiCallback<JSONObject> {

    private final MainActivity activity;

    public MainActivityInitDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onComplete() {
        MainActivity.getTaskHandler(activity).sendEmptyMessage(1);
    }
}
