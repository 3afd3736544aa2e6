/*
 * Serializable page of Jobs with a hasNext flag; the getters return the fields as they are, so a
 * missing list comes back null.
 */
package com.mitera.directhires.module.my.entity;

import com.mitera.directhires.module.main.entity.Job;

import java.io.Serializable;
import java.util.List;

public class GeekFollowJobResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean hasNext;
    public List<Job> jobList;

    public List<Job> getJobList() {
        return jobList;
    }

    public boolean hasNext() {
        return hasNext;
    }
}
