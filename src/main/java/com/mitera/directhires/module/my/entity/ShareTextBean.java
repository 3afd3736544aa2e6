package com.mitera.directhires.module.my.entity;

import java.io.Serializable;

/**
 * Serializable set of public strings: wxTitle, wxDesc, smsTitle, wbTitle and path.
 */
public class ShareTextBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String wxTitle;
    public String wxDesc;
    public String smsTitle;
    public String wbTitle;
    public String path;
}
