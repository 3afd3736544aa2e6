package com.mitera.directhires.base;

/**
 * 响应: 服务器的 code、message, 和读成 T 的数据
 */
public class BaseResp<T> {

    public int code;
    public String message;
    public T data;

    public T getData() {
        return data;
    }
}
