/*
 * Holds an invitation's job id and title, company, boss name, phone, address, the date as text and
 * as a long, a defaultAddr flag and clientId. ViewHolderYueNewAction shows five of these fields.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

/**
 * 约聊（面试邀请）内容，以 JSON 放在动作消息的 extend 中发送
 */
public class ChatYue implements Serializable {
    private static final long serialVersionUID = 1L;

    public long jobId;
    public String jobTitle;
    public String companyName;
    public String bossName;
    public String phone;
    public String address;
    public String date;
    public long dateTime;
    public boolean defaultAddr;
    public long clientId;
}
