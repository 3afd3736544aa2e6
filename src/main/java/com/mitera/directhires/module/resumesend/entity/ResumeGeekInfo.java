/*
 * Carries one resume entry as public fields: ids, status and lock values, end-time hour, minute
 * and second parts, and time strings.
 */
package com.mitera.directhires.module.resumesend.entity;

import java.io.Serializable;

public class ResumeGeekInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public long geekUserId;
    public long jobId;
    public int status;
    public int showLock;
    public long endTimeHH;
    public long endTimeMM;
    public long endTimeSS;
    public String expiredTime;
    public String endTimeStr;
    public String account;
    public String name;
    public boolean isDelockCheck;
}
