// Stand-in for the maker's twl http library (com.twl.http.callback): the callback of one API request.
// HttpExecutor calls onStart(), then deliver(): onSuccess(ApiData) or onFailure(ErrorReason, ApiData, String), then
// onComplete(), all on the main thread. Callers override the variant they know; each default hands on to the next variant,
// so the one a caller overrides is reached. onSuccess(int, Header[], T) and onFail(AbsApiFailure) are the
// callbacks of the lbase request client.
package com.twl.http.callback;

import android.content.Context;

import com.twl.http.ApiData;
import com.twl.http.error.AbsApiFailure;
import com.twl.http.error.ErrorReason;
import com.twl.http.error.HttpException;

import org.apache.http.Header;

public abstract class AbsRequestCallback<T> {

    public AbsRequestCallback() {
    }

    public AbsRequestCallback(Context context) {
    }

    public void onStart() {
    }

    public void onSuccess(ApiData<T> data) {
        onSuccess(data.resp);
    }

    protected void onSuccess(T resp) {
        onSucceed(resp);
    }

    protected void onSucceed(T resp) {
        onSuucess(resp);
    }

    protected void onSuucess(T resp) {
    }

    public void onSuccess(int code, Header[] headers, T data) {
    }

    public void onFailure(ErrorReason reason, ApiData apiData, String errorMessage) {
        onFailed(reason);
    }

    public void onFailed(ErrorReason reason) {
        onFailure(reason);
    }

    public void onFailure(ErrorReason reason) {
        onFail(reason);
    }

    protected void onFail(ErrorReason reason) {
        onFailure(new HttpException(reason));
    }

    public void onFailure(HttpException error) {
        onFailed(error.getMessage());
    }

    public void onFailed(String msg) {
    }

    public void onFail(AbsApiFailure failure) {
    }

    protected void onComplete() {
    }

    public final void deliver(ApiData<T> data, ErrorReason reason) {
        if (reason == null) {
            onSuccess(data);
        } else {
            onFailure(reason, data, reason.getErrReason());
        }
        onComplete();
    }
}
