/*
 * Serializable advert record with a numeric id, a link URL and an image string.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class AdvBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String url;
    public String img;
}
