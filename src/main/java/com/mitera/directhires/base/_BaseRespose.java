package com.mitera.directhires.base;

import java.io.Serializable;

/**
 * 响应的 code (0 成功) 和 message
 */
public class _BaseRespose implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;
    public String message;
}
