/*
 * Parses a response into a BaseResp whose data type is read by reflection from the subclass's type
 * argument. The parsed array carries both the raw body and the BaseResp, so onRequestOK can
 * receive the original text. Every completion, including a transport failure, first reports a
 * BaseResponse through callback. Code 0 then calls onPreResponseChanged before onRequestOK, and
 * any other code calls onRequestError. All four hooks are empty by default.
 */
package com.mitera.directhires.base;

import android.content.Context;

import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.twl.http.error.ErrorReason;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把响应读成 BaseResp&lt;T&gt; 的请求回调. 结束时先 callback(BaseResponse) (成功失败都有); 成功 (code 0) 时
 * onPreResponseChanged(数据) 再 onRequestOK(响应原文, BaseResp), 否则 onRequestError
 */
public abstract class BaseCallback<T> extends com.monch.lbase.net.RequestCallback {

    protected Context context;

    public BaseCallback() {
    }

    public BaseCallback(Context context) {
        this.context = context;
    }

    public void callback(BaseResponse baseResponse) {
    }

    public void onPreResponseChanged(T obj) {
    }

    public void onRequestOK(String response, BaseResp<T> data) {
    }

    public void onRequestError(ErrorReason reason) {
    }

    @Override
    protected Object[] onParseByChildThread(String json) throws JSONException, AutoLoginException {
        BaseResp<T> resp = new BaseResp<T>();
        JSONObject root = Request.toJson(json);
        if (root != null) {
            // A body that is not a JSON object keeps code 0 and is parsed whole as T.
            resp.code = root.optInt("code", 0);
            resp.message = root.optString("message", null);
        }
        if (resp.code == 0) {
            // The whole body, not a nested field, is parsed as T. For an anonymous new
            // BaseCallback<Foo>() the type resolves to Foo; without a resolvable argument it falls
            // back to String, and the raw text is kept.
            resp.data = Request.fromJson(json, Request.typeArgument(this, BaseCallback.class));
        }
        // Order matters: onComplete reads the body from slot 0 and the BaseResp from slot 1.
        return new Object[]{json, resp};
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onComplete(Object... datas) {
        String json = (String) datas[0];
        BaseResp<T> resp = (BaseResp<T>) datas[1];
        callback(new BaseResponse(resp.code, resp.message));
        if (resp.code == 0) {
            onPreResponseChanged(resp.data);
            onRequestOK(json, resp);
        } else {
            onRequestError(new ErrorReason(resp.code, resp.message));
        }
    }

    @Override
    protected void onFaild(Failed failed, Throwable error) {
        // A transport failure reports the same code and error text to both callback and
        // onRequestError.
        callback(new BaseResponse(failed.code(), failed.error()));
        onRequestError(new ErrorReason(failed.code(), failed.error()));
    }
}
