/*
 * Serializable picture record with an id and three URL fields; only url has a getter and setter,
 * while the tiny and big URLs are reached as public fields.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class UserPicture implements Serializable {
    private static final long serialVersionUID = 1L;

    public long pid;
    public String url;
    public String tinyUrl;
    public String bigUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
