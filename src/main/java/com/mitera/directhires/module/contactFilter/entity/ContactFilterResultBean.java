/*
 * Serializable record for one contact in a filter result. It pairs the account, friend and job ids
 * with display strings such as name, company, job title, salary and distance, and with integer
 * status codes. It has no behaviour: every field is public and is read or set directly.
 */
package com.mitera.directhires.module.contactFilter.entity;

import java.io.Serializable;

public class ContactFilterResultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long myId;
    public long friendId;
    public long jobId;
    public long serverTime;
    public long updateTimeServer;
    public long rank;
    public int friendIdentity;
    public int friendType;
    public int status;
    public int score;
    public int stage;
    public int isBlack;
    public int approveStatus;
    public int approveType;
    public int evaluateState;
    public String name;
    public String tinyUrl;
    public String wxNumber;
    public String coverUrl;
    public String bottomUrl;
    public String companyName;
    public String phoneNumber;
    public String updateTimeStr;
    public String tagDesc;
    public String title;
    public String recommendColor;
    public String jobTitle;
    public String geekJobTitle;
    public String salaryDesc;
    public String distanceDesc;
    public String recommendUrl;
    public String recommendDesc;
    public String branchName;
    public String friendRelationSourcePicUrl;
}
