package com.mitera.directhires.module.main.activity.event;

import com.mitera.directhires.module.main.entity.Job;

public class JobListRefreshEvent {
    public Job job;
}
