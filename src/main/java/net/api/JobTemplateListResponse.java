package net.api;

import com.mitera.directhires.module.main.entity.Job;

import java.util.List;

/** The job templates of a job type: each a job with its templateId. */
public class JobTemplateListResponse {
    public List<Job> templateList;
}
