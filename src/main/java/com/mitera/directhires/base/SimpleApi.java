/*
 * Groups response types for calls that return only a code and a message.
 */
package com.mitera.directhires.base;

/**
 * 不带数据的简单接口的响应
 */
public class SimpleApi {

    public static class Api_COMMON_EmptyData extends BaseBean {
        private static final long serialVersionUID = 1L;
    }
}
