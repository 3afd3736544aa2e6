package com.mitera.directhires.base;

/**
 * 响应: code、message, 和 root (响应的 "root" 读成 T; 没有 "root" 时整个响应读成 T)
 */
public class Result<T> {

    public int code;
    public String message;
    public T root;
}
