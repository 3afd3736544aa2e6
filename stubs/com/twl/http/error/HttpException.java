// Stand-in for the maker's twl http library (com.twl.http.error): a failed API call, as handed to onFailure(HttpException).
package com.twl.http.error;

public class HttpException extends Exception {

    public HttpException(ErrorReason reason) {
        super(reason.getErrReason());
    }
}
