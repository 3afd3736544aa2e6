/*
 * Serializable page of jobs with a hasMore flag, plus the district list and adverts that come with
 * it.
 */
package com.mitera.directhires.module.main.entity;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.District;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindGeekBossResV2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean hasMore;
    public ArrayList<District> districts;
    public List<AdvBean> advs;
    public List<Job> jobs;
}
