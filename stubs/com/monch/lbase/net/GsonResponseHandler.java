// Stand-in for the maker's lbase library (com.monch.lbase.net): the same as Callback (the response read into T
// with Gson), under the names onSuccess/onFailure.
package com.monch.lbase.net;

import com.twl.http.error.ErrorReason;

public abstract class GsonResponseHandler<T> extends Callback<T> {

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(ErrorReason reason);

    @Override
    protected void onSucceed(T result) {
        onSuccess(result);
    }

    @Override
    protected void onFail(ErrorReason reason) {
        onFailure(reason);
    }
}
