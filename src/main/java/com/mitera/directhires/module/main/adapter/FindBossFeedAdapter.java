package com.mitera.directhires.module.main.adapter;

import android.content.Context;

import java.util.List;

/**
 * 老板首页推荐的求职者 (和广告): 数据由 clearData / addData 换上
 */
public class FindBossFeedAdapter extends GeekListAdapter {

    private long jobId;

    public FindBossFeedAdapter(Context context, String from) {
        super(context, from);
    }

    public void clearData() {
        data.clear();
    }

    public void addData(List<Object> items) {
        if (items != null) {
            data.addAll(items);
        }
    }

    /**
     * 推荐所对应的职位
     */
    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void removeItem(int position) {
        removeAt(position);
    }
}
