/*
 * Voice message: id, URL, text and duration. playing is transient, so Java serialization skips it
 * and it comes back as false.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatSoundBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String url;
    public String text;
    public int duration;
    public transient boolean playing;
}
