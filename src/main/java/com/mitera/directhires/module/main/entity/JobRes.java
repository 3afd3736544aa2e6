/*
 * Serializable job detail answer that wraps a nested Job plus page extras: similar jobs,
 * assistants, evaluation counts and score, delivery and popup state, and share texts and URLs. The
 * top-level jobId, status and salaryDesc sit beside the nested Job. They are read through their
 * own getters, separately from job's fields.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;
import java.util.List;

// 职位详情 (and the answer of a publish: jobId, status, salaryDesc)
public class JobRes implements Serializable {
    private static final long serialVersionUID = 1L;

    public int jobId;
    public int status;
    public String salaryDesc;
    public Job job;
    public boolean isNewUser;
    public boolean geekFollow;
    public boolean chatRelation;
    public List<Job> same;
    public List<InterviewAssist> assists;
    /**
     * A raw List: its elements have no declared type, so readers must cast them.
     */
    public List evaluations;
    public int popViewWayWindow;
    public int deliverStatus;
    public int hh;
    public int mm;
    public int evaluationCount;
    public int scoreCount;
    public float score;
    /**
     * The share fields keep their snake_case names, and their getters carry those names over, as
     * in getWap_share_url.
     */
    public String sms_share_content;
    public String wap_share_image;
    public String wap_share_url;
    public String wap_share_redirect_url;
    public String wap_share_content_url;
    public String wap_share_title;
    public String wap_share_content;
    public String programmeUrl;
    public String programePicUrl;

    public Job getJob() {
        return job;
    }

    public int getJobId() {
        return jobId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns this answer's own salaryDesc, not Job.getSalaryDesc, so no text is built from salary
     * numbers here.
     */
    public String getSalaryDesc() {
        return salaryDesc;
    }

    public String getSms_share_content() {
        return sms_share_content;
    }

    public String getWap_share_url() {
        return wap_share_url;
    }

    public String getWap_share_content_url() {
        return wap_share_content_url;
    }

    public String getWap_share_title() {
        return wap_share_title;
    }

    public String getWap_share_content() {
        return wap_share_content;
    }

    public String getProgrammeUrl() {
        return programmeUrl;
    }

    public String getProgramePicUrl() {
        return programePicUrl;
    }

    public boolean isGeekFollow() {
        return geekFollow;
    }
}
