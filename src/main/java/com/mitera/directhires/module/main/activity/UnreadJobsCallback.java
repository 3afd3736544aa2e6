package com.mitera.directhires.module.main.activity;

/**
 * 拿到老板的未读职位 (URL_UNREAD_JOBS) 之后的回调: 成功与否, 职位数
 */
public interface UnreadJobsCallback {

    void onUnreadJobs(boolean success, int count);
}
