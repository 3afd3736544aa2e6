package com.mitera.directhires.module.main.activity;

import net.callback.ApiCallback;

import org.json.JSONObject;

/**
 * 启动数据拿到之后 (成功与否), 让任务 handler 检查定位权限
 */
public final class MainActivityClosure12 extends ApiCallback<JSONObject> {

    private final MainActivity activity;

    public MainActivityClosure12(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onComplete() {
        MainActivity.access$13200(activity).sendEmptyMessage(1);
    }
}
