/*
 * Same list screen as the confirmed interviews, but it requests type 2, the interviews waiting for
 * the other side to confirm.
 */
package com.mitera.directhires.module.interviewman.boss.fragment;

/**
 * BOSS 待对方确认的面试
 */
public class BossInterviewpPendingFragment extends BossInterviewScheduleFragment {

    public static BossInterviewpPendingFragment newInstance() {
        return new BossInterviewpPendingFragment();
    }

    @Override
    protected int getType() {
        return 2;
    }
}
