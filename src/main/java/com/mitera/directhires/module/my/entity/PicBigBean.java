package com.mitera.directhires.module.my.entity;

import java.io.Serializable;

/**
 * Serializable picture record with a long pid and two strings, url and tinyUrl.
 */
public class PicBigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long pid;
    public String url;
    public String tinyUrl;
}
