/*
 * Image message: an id and two renditions, tinyImage and originImage, each with a URL and a size.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatImageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public ChatImageInfoBean tinyImage;
    public ChatImageInfoBean originImage;
}
