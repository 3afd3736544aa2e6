package com.mitera.directhires.module.my.activity;

import com.mitera.directhires.module.main.entity.Job;

/**
 * 处理职位列表的一系列状态变更
 */
public interface JobActionListener {
    /**
     * 删除职位
     */
    void onDeleteJob(Job job);

    /**
     * 刷新职位
     */
    void onRefreshJob(Job job);

    /**
     * 下线职位
     */
    void onOfflineJob(Job job);

    /**
     * 上线职位
     */
    void onOnlineJob(Job job);

    /**
     * 重新上线职位
     */
    void onReOnlineJob(Job job);

    /**
     * 修改职位
     */
    void onEditJob(Job job);

    /**
     * 投递职位
     */
    void onDeliverJob(Job job);

    /**
     * 发布新职位
     */
    void onPublishJob(Job job);
}
