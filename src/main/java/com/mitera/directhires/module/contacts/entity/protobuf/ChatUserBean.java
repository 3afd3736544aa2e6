/*
 * Chat participant: id and uid, an identity code, name, avatar, company and two image URLs.
 * getAvatar returns avatar unchanged.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatUserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public long uid;
    public int identity;
    public String name;
    public String avatar;
    public String company;
    public String coverUrl;
    public String bottomUrl;

    public String getAvatar() {
        return avatar;
    }
}
