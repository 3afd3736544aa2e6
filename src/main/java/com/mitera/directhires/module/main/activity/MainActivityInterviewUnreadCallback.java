package com.mitera.directhires.module.main.activity;

import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个帐号的未读数 (count), 记作面试相关的未读数
 */
public final class MainActivityInterviewUnreadCallback extends ParsingRequestCallback {

    private final MainActivity activity;

    public MainActivityInterviewUnreadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
        Request.RequestMessage message = Request.parseMessage(json);
        return new Object[]{message, json == null ? 0 : json.optInt("count", 0)};
    }

    @Override
    protected void onComplete(Object... results) {
        if (results == null || !Request.isSuccess((Request.RequestMessage) results[0])) {
            return;
        }
        MainActivity.unreadInterviewCount = (Integer) results[1];
    }

    @Override
    protected void onFaild(Failed failed) {
    }
}
