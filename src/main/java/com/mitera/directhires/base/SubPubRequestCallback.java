/*
 * Parses the whole response into cls and routes it. A non-zero code becomes an ErrorReason, any
 * other response a parsed value, and onComplete calls onFailure or onSuccess to match. The loading
 * view is shown when the callback is constructed, and onFinish hides it after every outcome,
 * including a transport failure.
 */
package com.mitera.directhires.base;

import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.NetworkLoadingView;
import com.twl.http.error.ErrorReason;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把响应读成 cls 的请求回调, 请求期间显示 loadingView. 成功 (code 0) onSuccess, 否则 onFailure, 最后 onFinish
 * (收起 loadingView)
 */
public abstract class SubPubRequestCallback<T> extends com.monch.lbase.net.RequestCallback {

    private final Class<T> cls;
    private final NetworkLoadingView loadingView;

    public SubPubRequestCallback(Class<T> cls, NetworkLoadingView loadingView) {
        this.cls = cls;
        this.loadingView = loadingView;
        // A null loading view is allowed and skipped here and in onFinish.
        if (loadingView != null) {
            loadingView.show();
        }
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(ErrorReason reason);

    protected void onFinish() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    protected Object[] onParseByChildThread(String json) throws JSONException, AutoLoginException {
        JSONObject root = Request.toJson(json);
        // A body that is not a JSON object counts as code 0 and is parsed as cls.
        int code = root == null ? 0 : root.optInt("code", 0);
        if (code != 0) {
            // The slots are value then error; a non-null second slot marks failure.
            return new Object[]{null, new ErrorReason(code, root.optString("message"))};
        }
        T t = Request.fromJson(json, cls);
        return new Object[]{t, null};
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onComplete(Object... datas) {
        // A successful parse that gives null, such as from a blank body, still goes to onSuccess
        // with null.
        if (datas[1] != null) {
            onFailure((ErrorReason) datas[1]);
        } else {
            onSuccess((T) datas[0]);
        }
        onFinish();
    }

    @Override
    protected void onFaild(Failed failed, Throwable error) {
        // Transport failures take the same onFailure then onFinish path as server errors.
        onFailure(new ErrorReason(failed.code(), failed.error()));
        onFinish();
    }
}
