package com.mitera.directhires.module.job.dialog;

/**
 * 已发布兼职职位列表弹窗: 发布职位的来源 (BossAuthUtil.entrySource / from) 用它的 TAG 标明
 */
public class PostedPartJobListDialog {
    public static final String TAG = "PostedPartJobListDialog";
}
