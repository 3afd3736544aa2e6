package com.mitera.directhires.net;

import com.twl.http.error.ErrorReason;

/** A SubscriberResult whose answer goes to onExResult, which tells whether the caller took it as a success. */
public abstract class SubscriberResultCode<T> extends SubscriberResult<T, ErrorReason> {

    @Override
    public void onExNext(T response) {
        onExResult(response);
    }

    protected boolean onExResult(T result) {
        return true;
    }
}
