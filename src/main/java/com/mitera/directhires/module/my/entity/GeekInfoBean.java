/*
 * Serializable profile data: degree, salary range, work-year and position LevelBeans, status text
 * and a UserScore. It also has geekPercent, which scores how filled in the profile is.
 */
package com.mitera.directhires.module.my.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GeekInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int status;
    public int degree;
    public int salaryLow;
    public int salaryTop;
    public int viewWay;
    public int geekFollowJobCount;
    public String degreeDes;
    public String statusDes;
    public LevelBean workYearConfig;
    public ArrayList<LevelBean> wantUserPosition;
    public ArrayList<LevelBean> doneUserPosition;
    public UserScore userSummaryData;

    public UserScore getUserSummaryData() {
        return userSummaryData;
    }

    /** How complete the profile is, in percent: hometown, degree, work years, wanted positions, salary. */
    public int geekPercent(String hometown) {
        // Five independent checks add 20 each, so the result is always 0, 20, 40, 60, 80 or 100.
        // Example: a hometown and a degree only give 40.
        int percent = 0;
        if (!TextUtils.isEmpty(hometown)) {
            percent += 20;
        }
        if (!TextUtils.isEmpty(degreeDes)) {
            percent += 20;
        }
        if (workYearConfig != null) {
            percent += 20;
        }
        // An empty position list scores nothing, the same as null.
        if (wantUserPosition != null && wantUserPosition.size() > 0) {
            percent += 20;
        }
        // Either bound above zero is enough; zero and negative values both count as unset.
        if (salaryLow > 0 || salaryTop > 0) {
            percent += 20;
        }
        return percent;
    }
}
