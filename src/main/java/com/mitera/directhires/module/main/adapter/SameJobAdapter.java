/*
 * Lists a shop's other jobs through AdapterF1C, passing the context's simple class name and
 * loading the given jobs at construction.
 */
package com.mitera.directhires.module.main.adapter;

import android.content.Context;

import com.mitera.directhires.module.main.entity.Job;

import java.util.List;

/**
 * 职位详情下面的同店其它职位
 */
public class SameJobAdapter extends AdapterF1C {

    public SameJobAdapter(Context context, List<Job> jobs) {
        super(context, context.getClass().getSimpleName());
        addData(jobs);
    }
}
