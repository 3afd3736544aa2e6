/*
 * Adapts the library callback to ApiData results: a successful value is wrapped with STATUS_OK and
 * passed to onCompleted, and a failure's ErrorReason is passed to onError unchanged.
 */
package com.mitera.directhires.base;

import com.twl.http.ApiData;
import com.twl.http.error.ErrorReason;

/**
 * 把响应读成 T 的请求回调 (lbase 的 Callback), 结果以 ApiData 交给 onCompleted, 失败交给 onError
 */
public abstract class Callback<T> extends com.monch.lbase.net.Callback<T> {

    public abstract void onCompleted(ApiData<T> apiData);

    public abstract void onError(ErrorReason reason);

    @Override
    protected void onSucceed(T result) {
        ApiData<T> apiData = new ApiData<T>();
        apiData.code = ApiData.STATUS_OK;
        apiData.resp = result;
        onCompleted(apiData);
    }

    @Override
    protected void onFail(ErrorReason reason) {
        onError(reason);
    }
}
