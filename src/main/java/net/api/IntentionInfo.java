package net.api;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.PartJobItem;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;

import java.util.List;

/** One page of part-time jobs for a geek, with the job types the geek wants. */
public class IntentionInfo extends JobListResponse {
    public int hasnextpage;
    public int index;
    public String firstExpectJobName;
    public List<WantsJob> tabJobs;
    public List<WantsJob> usingJobs;
    public List<WantsJob> wantsJobsFind;
    public List<PartJobItem> jobs;
}
