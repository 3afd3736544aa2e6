// Stand-in for the maker's twl http library (com.twl.http.error): a failed call as handed to onFail(AbsApiFailure).
package com.twl.http.error;

public class AbsApiFailure extends ErrorReason {

    public AbsApiFailure(int errCode, String errReason) {
        super(errCode, errReason);
    }
}
