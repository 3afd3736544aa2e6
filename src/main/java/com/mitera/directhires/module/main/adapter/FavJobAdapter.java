package com.mitera.directhires.module.main.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职者收藏的职位
 */
public class FavJobAdapter extends AdapterF1C {

    private final boolean editMode;

    public FavJobAdapter(Context context, List<Object> jobs, boolean editMode) {
        super(context, context.getClass().getSimpleName());
        this.editMode = editMode;
        setData(jobs);
    }

    public void setData(List<Object> jobs) {
        data = jobs == null ? new ArrayList<Object>() : jobs;
    }
}
