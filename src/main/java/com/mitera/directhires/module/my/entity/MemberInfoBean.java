package com.mitera.directhires.module.my.entity;

import java.io.Serializable;

/**
 * Serializable holder of two int status codes, memberStatus and memberExpireStatus, plus protocol,
 * buttonName and msg strings.
 */
public class MemberInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int memberStatus;
    public int memberExpireStatus;
    public String protocol;
    public String buttonName;
    public String msg;
}
