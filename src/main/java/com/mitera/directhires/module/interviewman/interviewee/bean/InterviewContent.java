/*
 * Serializable record of one interview row: its ids, status codes, job and the other party.
 * Serializing it also requires job and targetUser to be serializable.
 */
package com.mitera.directhires.module.interviewman.interviewee.bean;

import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.User;

import java.io.Serializable;
import java.util.ArrayList;

public class InterviewContent implements Serializable {
    private static final long serialVersionUID = 1L;

    public long interviewId;
    public long jobId;
    /** 0: 待对方确认 */
    public int status;
    public int allListTitle;
    public int evaluateStatus;
    public int evaluateStatusTitle;
    public Job job;
    public User targetUser;

    public long getJobId() {
        return jobId;
    }

    /** This interview as a boss-side interview list of one. */
    public BossInterviewInfo generateBossInterview() {
        BossInterviewInfo info = new BossInterviewInfo();
        info.mContents = new ArrayList<>();
        info.mContents.add(this);
        return info;
    }
}
