/*
 * Leaves response parsing to subclasses: parseResponse receives the body as a JSONObject, or null
 * when the body is not a JSON object, and the ApiResult it returns goes to onComplete(ApiResult).
 * Transport failures go to onFailure with the Failed value alone, and the throwable is dropped.
 */
package com.mitera.directhires.base;

import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.result.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把响应读成 ApiResult 的请求回调: parseResponse 在工作线程, onComplete(ApiResult) / onFailure 在主线程
 */
public abstract class ApiResultRequestCallback extends com.monch.lbase.net.RequestCallback {

    protected abstract ApiResult parseResponse(JSONObject json) throws JSONException, AutoLoginException;

    protected abstract void onComplete(ApiResult result);

    protected abstract void onFailure(Failed failed);

    @Override
    protected Object[] onParseByChildThread(String json) throws JSONException, AutoLoginException {
        return new Object[]{parseResponse(Request.toJson(json))};
    }

    @Override
    protected void onComplete(Object... datas) {
        // A null or empty result array reaches the subclass as a null ApiResult.
        onComplete(datas == null || datas.length == 0 ? null : (ApiResult) datas[0]);
    }

    @Override
    protected void onFaild(Failed failed, Throwable error) {
        onFailure(failed);
    }
}
