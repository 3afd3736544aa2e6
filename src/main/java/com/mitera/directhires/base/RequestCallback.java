/*
 * Lets subclasses parse a response using both its JSONObject (null when the body is not a JSON
 * object) and the raw text, with the results passed on to onComplete. Failures reach subclasses as
 * the Failed value alone.
 */
package com.mitera.directhires.base;

import com.mitera.directhires.exception.MException;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读 JSON 响应的请求回调: onParseByChildThread 在工作线程拿到响应的 JSON (不是 JSON 时为 null) 和原文,
 * 返回的结果交给主线程的 onComplete; 请求失败 (网络、HTTP 状态、解析出错) 时主线程的 onFaild
 */
public abstract class RequestCallback extends com.monch.lbase.net.RequestCallback {

    protected abstract Object[] onParseByChildThread(JSONObject json, String rawString)
            throws JSONException, AutoLoginException, MException;

    @Override
    protected abstract void onComplete(Object... results);

    protected abstract void onFaild(Failed failed);

    @Override
    protected Object[] onParseByChildThread(String json) throws JSONException, AutoLoginException {
        try {
            return onParseByChildThread(Request.toJson(json), json);
        } catch (MException e) {
            // An MException from the subclass parser becomes a JSONException carrying its message,
            // so it leaves through the checked exception the base method declares; a null message
            // becomes the text "null".
            throw new JSONException(String.valueOf(e.getMessage()));
        }
    }

    @Override
    protected void onFaild(Failed failed, Throwable error) {
        onFaild(failed);
    }
}
