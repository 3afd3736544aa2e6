/*
 * Serializable advert with an id and an int position, as well as image and link strings.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class AdvEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public long advId;
    public int position;
    public String img;
    public String url;
}
