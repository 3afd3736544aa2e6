package com.mitera.directhires.module.main.activity.event;

import com.twl.http.ApiData;

public class ResumeSendEvent {
    public ApiData result;
    public long jobId;

    public ResumeSendEvent(ApiData result, long jobId) {
        this.result = result;
        this.jobId = jobId;
    }
}
