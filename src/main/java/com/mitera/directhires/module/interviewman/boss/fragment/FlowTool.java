/*
 * Static helper that opens the job editor from an interview list; a null activity does nothing.
 */
package com.mitera.directhires.module.interviewman.boss.fragment;

import android.app.Activity;

import com.mitera.directhires.module.my.activity.BossEditOrAddJobAct;

/**
 * 面试列表里的跳转: 去发布职位
 */
public class FlowTool {

    public static void gotoPublishOrSweep(Activity activity) {
        if (activity == null) {
            return;
        }
        BossEditOrAddJobAct.start(activity, 1, "interview", null, false, "", -1, "", true);
    }
}
