/*
 * Shows the interviews that still wait for the job seeker's confirmation by reusing the
 * scheduled-interview list with list type 2.
 */
package com.mitera.directhires.module.interviewman.geek;

/**
 * 求职者待确认的面试
 */
public class InterviewPendingFragment extends InterviewScheduleFragment {

    public static InterviewPendingFragment newInstance() {
        return new InterviewPendingFragment();
    }

    @Override
    protected int getType() {
        // The schedule list passes this number to every page request in place of its own 1.
        return 2;
    }
}
