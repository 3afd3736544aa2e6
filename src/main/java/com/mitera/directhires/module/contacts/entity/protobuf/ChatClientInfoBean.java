/*
 * Client device details carried in ChatPresenceBean.clientInfo: app version, system and its
 * version, model, unique id, network, app id, platform and channel.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatClientInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String version;
    public String system;
    public String systemVersion;
    public String model;
    public String uniqid;
    public String network;
    public int appId;
    public String platform;
    public String channel;
}
