/*
 * Serializable holder of a picture URL and a target URL, both public strings.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class Adsense implements Serializable {
    private static final long serialVersionUID = 1L;

    public String picUrl;
    public String targetUrl;
}
