// Stand-in for the maker's twl http library (com.twl.http.callback): a request callback that gets its answer,
// on success and on failure, as APIWrapperData, and onCompleted() at the end.
package com.twl.http.callback;

import com.twl.http.APIWrapperData;
import com.twl.http.ApiData;
import com.twl.http.error.ErrorReason;

public abstract class ApiCallBack<T> extends AbsRequestCallback<T> {

    @Override
    public void onSuccess(ApiData<T> data) {
        onSuccess(new APIWrapperData<T>(data));
    }

    @Override
    public void onFailure(ErrorReason reason, ApiData apiData, String errorMessage) {
        onFailed(new APIWrapperData<T>(apiData));
    }

    @Override
    protected void onComplete() {
        onCompleted();
    }

    public abstract void onSuccess(APIWrapperData<T> apiWrapperData);

    public abstract void onFailed(APIWrapperData<T> apiData);

    public abstract void onCompleted();
}
