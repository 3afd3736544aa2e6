// Stand-in for the maker's lbase library (com.monch.lbase.net): thrown while parsing a response that says the
// session is no longer valid; the request then fails.
package com.monch.lbase.net;

public class AutoLoginException extends Exception {

    public AutoLoginException(String message) {
        super(message);
    }
}
