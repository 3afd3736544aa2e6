package net.api;

import com.mitera.directhires.module.main.entity.Job;

import java.util.List;

/** The jobs a refresh card can be used on. */
public class JobListResponse {
    public String alertMsg;
    private String productName;
    private int leftCount;
    private List<Job> jobList;

    public String getProductName() {
        return productName;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public List<Job> getJobList() {
        return jobList;
    }
}
