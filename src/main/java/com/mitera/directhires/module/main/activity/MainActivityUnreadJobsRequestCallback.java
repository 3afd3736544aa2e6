package com.mitera.directhires.module.main.activity;

import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老板未读职位的回答: 职位数 (jobList 的条数, 或 count) 交给 UnreadJobsCallback
 */
public final class MainActivityUnreadJobsRequestCallback extends ParsingRequestCallback {

    private final MainActivity activity;
    private final UnreadJobsCallback callback;

    public MainActivityUnreadJobsRequestCallback(MainActivity activity, UnreadJobsCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
        Request.RequestMessage message = Request.parseMessage(json);
        int count = 0;
        if (json != null) {
            JSONArray jobs = json.optJSONArray("jobList");
            count = jobs != null ? jobs.length() : json.optInt("count", 0);
        }
        return new Object[]{message, count};
    }

    @Override
    protected void onComplete(Object... results) {
        if (callback == null || activity.isFinishing()) {
            return;
        }
        boolean success = results != null && Request.isSuccess((Request.RequestMessage) results[0]);
        callback.onUnreadJobs(success, success ? (Integer) results[1] : 0);
    }

    @Override
    protected void onFaild(Failed failed) {
        if (callback != null) {
            callback.onUnreadJobs(false, 0);
        }
    }
}
