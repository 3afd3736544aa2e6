/*
 * Parses a raw response body into code, message and resp, and keeps the whole body in resp unless
 * the body has a "resp" member that is not null.
 */
package com.mitera.directhires.module.main.fragment.boss;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个请求的原样回答: code、message, resp 是回答里 "resp" 的 JSON 文字 (没有 "resp" 时是整个回答)
 */
public class TrackerModel {

    public int code;
    public String message;
    public String resp;

    public static TrackerModel parse(String body) {
        TrackerModel model = new TrackerModel();
        model.resp = body;
        // A body that doesn't start with "{" after trimming is not parsed: code stays 0, message
        // stays null and resp is the raw body.
        if (body == null || !body.trim().startsWith("{")) {
            return model;
        }
        try {
            JSONObject json = new JSONObject(body);
            model.code = json.optInt("code", 0);
            model.message = json.optString("message", null);
            if (json.has("resp") && !json.isNull("resp")) {
                model.resp = String.valueOf(json.get("resp"));
            }
        } catch (JSONException ignored) {
        }
        return model;
    }
}
