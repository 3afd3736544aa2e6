/*
 * Parses every response into _BaseRespose and hands it to onSerializableSuccess whatever its code,
 * leaving the caller to check it. Transport failures go to onError, and onEnd follows both paths.
 */
package com.mitera.directhires.base;

import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.twl.http.error.ErrorReason;

import org.json.JSONException;

/**
 * 把响应读成 _BaseRespose (code、message) 的请求回调: 收到响应 onSerializableSuccess (code 由调用方看),
 * 请求失败 onError, 最后 onEnd
 */
public abstract class SubScriberCallBack<T> extends com.monch.lbase.net.RequestCallback {

    protected abstract void onSerializableSuccess(_BaseRespose res);

    protected abstract void onError(ErrorReason reason);

    protected void onEnd() {
    }

    @Override
    protected Object[] onParseByChildThread(String json) throws JSONException, AutoLoginException {
        _BaseRespose res = Request.fromJson(json, _BaseRespose.class);
        // A blank body parses to null and is turned into a JSONException, so it is reported as a
        // parse error rather than passed on as a null response.
        if (res == null) {
            throw new JSONException("empty response");
        }
        return new Object[]{res};
    }

    @Override
    protected void onComplete(Object... datas) {
        onSerializableSuccess((_BaseRespose) datas[0]);
        onEnd();
    }

    @Override
    protected void onFaild(Failed failed, Throwable error) {
        onError(new ErrorReason(failed.code(), failed.error()));
        onEnd();
    }
}
