/*
 * Serializable holder for a list of interviews, so it can be put in an Intent or Bundle.
 */
package com.mitera.directhires.module.interviewman.boss.entity;

import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;

import java.io.Serializable;
import java.util.ArrayList;

public class BossInterviewInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<InterviewContent> mContents;
}
