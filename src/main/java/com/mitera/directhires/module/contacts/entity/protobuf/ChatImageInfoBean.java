/*
 * One image rendition: its URL with integer width and height.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatImageInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    public int width;
    public int height;
}
