/*
 * Holds the upload response's image addresses; callers treat url as required and tinyUrl as
 * optional.
 */
package com.mitera.directhires.utils;

import java.io.Serializable;

/**
 * 图片上传的结果: 大图和小图的地址
 */
public class UploadResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public String url;
    public String tinyUrl;
}
