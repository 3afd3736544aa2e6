/*
 * Holds a request's outcome; success() is true only when code is 0, so an instance built with the
 * no-argument constructor counts as success.
 */
package com.mitera.directhires.base;

/**
 * 一次请求的结果: 服务器的 code (0 成功)、提示, 和数据
 */
public class BaseResponse<T> {

    public int code;
    public String mMessage;
    public T data;

    public BaseResponse() {
    }

    public BaseResponse(int code, String message) {
        this.code = code;
        this.mMessage = message;
    }

    public boolean success() {
        return code == 0;
    }
}
