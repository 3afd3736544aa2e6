// Stand-in for the maker's twl http library (com.twl.http): the answer of one API call.
// resp is the body parsed by Gson into the request's response type; code and message are the body's own fields.
package com.twl.http;

public class ApiData<T> {

    public static final int STATUS_OK = 0;

    public int code;
    public String message;
    public T resp;

    public T getData() {
        return resp;
    }
}
