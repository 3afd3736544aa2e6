/*
 * Opens the boss's published-posts screen through BossPubPostsAct.start; it keeps no state and is
 * not an Activity.
 */
package com.mitera.directhires.module.job.activity;

import android.app.Activity;

import com.mitera.directhires.module.my.activity.BossPubPostsAct;

/**
 * 发布职位页右上角 "更多" 打开的历史职位列表: 就是老板发布过的职位 (BossPubPostsAct), 交给它
 */
public class NewHbHistoryListAct {

    public static void launch(Activity activity) {
        BossPubPostsAct.start(activity);
    }
}
