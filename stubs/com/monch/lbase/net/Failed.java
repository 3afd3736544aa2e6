// Stand-in for the maker's lbase library (com.monch.lbase.net): why a request failed (an HTTP status or -1 for
// a network or parsing error, and the text to show).
package com.monch.lbase.net;

public class Failed {

    private final int code;
    private final String error;

    public Failed(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int code() {
        return code;
    }

    public String error() {
        return error;
    }
}
