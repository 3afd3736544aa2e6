/*
 * Serializable notice row carrying friend and job ids, identity, status, an int read value, a
 * follow flag, lid, several URL strings, and display texts such as name, date, desc1, desc2 and
 * label.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class Notices implements Serializable {
    private static final long serialVersionUID = 1L;

    public long friendId;
    public long jobid;
    public int friendIdentity;
    public int status;
    public int read;
    public boolean hadFollow;
    public String lid;
    public String url;
    public String tinyUrl;
    public String coverUrl;
    public String bottomUrl;
    public String name;
    public String date;
    public String desc1;
    public String desc2;
    public String img;
    public String label;
}
