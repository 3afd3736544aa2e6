/*
 * Handles the reply to submitting a custom part-time job name. Parsing runs on a worker thread and
 * returns the parsed message plus the jobCode string. onComplete turns them into an OtherTag
 * holding that code, the typed content and modifyTag as its text, and hands it to
 * PartJobAct.onOtherTagSelected. A failure only shows the error text.
 */
package com.mitera.directhires.module.my.activity;

import cn.pedant.SweetAlert.OtherTag;

import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.widget.T;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交自填的兼职职位名 ({"code":0, "jobCode":职位编码}): 成功后选中这个职位
 */
public final class JobNameSubmitCallback extends ParsingRequestCallback {

    private final PartJobAct act;
    private final String modifyTag;
    private final String content;

    public JobNameSubmitCallback(PartJobAct act, String modifyTag, String content) {
        this.act = act;
        this.modifyTag = modifyTag;
        this.content = content;
    }

    @Override
    protected final Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
        Request.RequestMessage message = Request.parseMessage(json);
        // optString gives an empty string when jobCode is absent, while a null json yields a null
        // code.
        String code = json == null ? null : json.optString("jobCode");
        return new Object[]{message, code};
    }

    @Override
    protected final void onComplete(Object... results) {
        // Nothing happens if the page is closing or the message check fails.
        if (act.isFinishing() || results == null || !Request.checkMessage((Request.RequestMessage) results[0])) {
            return;
        }
        OtherTag tag = new OtherTag();
        tag.code = (String) results[1];
        tag.name = content;
        tag.text = modifyTag;
        act.onOtherTagSelected(tag);
    }

    @Override
    protected final void onFaild(Failed failed) {
        T.ss(failed.error());
    }
}
