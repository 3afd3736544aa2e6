package com.mitera.directhires.module.main.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;

import java.util.List;

import net.api.InterviewListResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动数据 (URL_STARTUP_DATA) 的回答: 快到时间的面试 (interviewList) 弹打卡提醒, 职位热度分 (hotJobScore)
 * 弹热度提醒, interviewShare 为真时弹面试分享
 */
public final class MainActivityStartupDataCallback extends ParsingRequestCallback {

    private final MainActivity activity;

    public MainActivityStartupDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
        Request.RequestMessage message = Request.parseMessage(json);
        List<InterviewListResponse.Item> interviews = null;
        String hotJobScore = null;
        boolean interviewShare = false;
        if (json != null) {
            JSONArray array = json.optJSONArray("interviewList");
            if (array != null) {
                interviews = new Gson().fromJson(array.toString(), new TypeToken<List<InterviewListResponse.Item>>() {
                }.getType());
            }
            hotJobScore = json.optString("hotJobScore", null);
            interviewShare = json.optBoolean("interviewShare", false);
        }
        return new Object[]{message, interviews, hotJobScore, interviewShare};
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onComplete(Object... results) {
        if (results == null || !Request.isSuccess((Request.RequestMessage) results[0]) || activity.isFinishing()) {
            return;
        }
        List<InterviewListResponse.Item> interviews = (List<InterviewListResponse.Item>) results[1];
        if (interviews != null && interviews.size() > 0) {
            activity.interviewList = interviews;
            MainActivity.showPunchCardDialog(activity);
        }
        String hotJobScore = (String) results[2];
        if (!TextUtils.isEmpty(hotJobScore)) {
            activity.showHotJobWarning(hotJobScore);
        }
        if ((Boolean) results[3]) {
            activity.showInterviewShare();
        }
    }

    @Override
    protected void onFaild(Failed failed) {
    }
}
