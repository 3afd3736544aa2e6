/*
 * Handles the response that lists the boss's posted jobs for PartJobAct. It keeps only the
 * part-time jobs, shows their titles in a ListDialog, and turns the picked job into an OtherTag
 * passed to act.onOtherTagSelected. Nothing is shown when the activity is finishing, the response
 * or its list is missing, or no job is part-time.
 */
package com.mitera.directhires.module.my.activity;

import android.view.View;

import cn.pedant.SweetAlert.OtherTag;

import com.mitera.directhires.common.dialog.ListDialog;
import com.mitera.directhires.module.main.entity.Job;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;

import net.api.ResponseBossJobList;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发布的职位: 有兼职职位时列出它们, 选一个即按它的职位类型发布 (onOtherTagSelected)
 */
public final class PostedJobListCallback extends AbsRequestCallback<ResponseBossJobList> {

    private final PartJobAct act;

    public PostedJobListCallback(PartJobAct act) {
        this.act = act;
    }

    @Override
    public final void onSuccess(ApiData<ResponseBossJobList> data) {
        // Guards against showing a dialog on a closing activity and against reading an empty
        // response.
        if (act.isFinishing() || data == null || data.resp == null || data.resp.getUserBossJobList() == null) {
            return;
        }
        final List<Job> partJobs = new ArrayList<>();
        for (Job job : data.resp.getUserBossJobList()) {
            if (job != null && job.isPart()) {
                partJobs.add(job);
            }
        }
        if (partJobs.isEmpty()) {
            return;
        }
        String[] titles = new String[partJobs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = partJobs.get(i).getTitle();
        }
        new ListDialog(act).setTitle("已发布的兼职职位").show(titles, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag is read as an Integer index into partJobs, so the dialog
                // must tag its rows with their position in titles order; titles[i] and
                // partJobs.get(i) are the same job.
                Job job = partJobs.get((Integer) v.getTag());
                OtherTag tag = new OtherTag();
                tag.code = String.valueOf(job.getCode());
                tag.name = job.getTitle();
                act.onOtherTagSelected(tag);
            }
        });
    }
}
