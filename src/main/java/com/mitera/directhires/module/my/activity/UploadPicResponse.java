/*
 * Holds the two image URLs, full size and small, returned after a picture upload.
 */
package com.mitera.directhires.module.my.activity;

import java.io.Serializable;

/**
 * 上传图片的应答: 大图和小图的地址
 */
public class UploadPicResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    public String tinyUrl;
}
