// Stand-in for the maker's twl http library (com.twl.http.error): why an API call failed
// (the body's code and message, the HTTP status, or the network error).
package com.twl.http.error;

public class ErrorReason {

    private final int errCode;
    private final String errReason;

    public ErrorReason(int errCode, String errReason) {
        this.errCode = errCode;
        this.errReason = errReason;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrReason() {
        return errReason;
    }
}
