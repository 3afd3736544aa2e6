package com.mitera.directhires.module.main.entity;

import java.io.Serializable;
import java.util.List;

public class FindGeekBatchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean hasNextPage;
    public boolean showInterview;
    public int todayInterviewCount;
    public int oneBtnInvite;
    public List<Object> feedList;
    public List<AdvBean> banners;
    public String[] interviewAvatars;
}
