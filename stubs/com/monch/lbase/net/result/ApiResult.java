// Stand-in for the maker's lbase library (com.monch.lbase.net.result): the outcome of an API call: the server's
// message (code and text; no error when it is absent or its code is 0) and the results a parser adds by index.
package com.monch.lbase.net.result;

import java.util.ArrayList;
import java.util.List;

public class ApiResult {

    public Message message;

    private final List<Object> results = new ArrayList<>();

    public boolean isNotError() {
        return message == null || message.code == 0;
    }

    public void add(int index, Object result) {
        results.add(index, result);
    }

    public Object get(int index) {
        return results.get(index);
    }

    public static class Message {

        public int code;
        public String message;

        public Message(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
