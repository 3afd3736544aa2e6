package com.mitera.directhires.base;

import java.io.Serializable;

/**
 * 只有 code 和 message 的响应
 */
public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;
    public String message;
}
