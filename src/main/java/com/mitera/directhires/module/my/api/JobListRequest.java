package com.mitera.directhires.module.my.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

import net.api.ResponseBossJobList;

/**
 * The boss's own posted jobs (boss/job/list), first page, open ones (status 3): PartJobAct lists the part-time ones.
 */
public class JobListRequest extends AbsApiRequest<ResponseBossJobList> {

    public int page = 1;
    public int status = 3;

    public JobListRequest(AbsRequestCallback<ResponseBossJobList> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_BOSS_JOB_LIST;
    }
}
