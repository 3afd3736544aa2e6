/*
 * Serializable answer with a list of jobs; getJobs returns that same list, which is null if it was
 * never assigned.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GeekFollowJobRes implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<Job> jobs;

    public ArrayList<Job> getJobs() {
        return jobs;
    }
}
