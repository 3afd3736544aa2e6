/*
 * Serializable data holder for a boss's profile: company and shop text, address parts, float lat
 * and lng, job lists, shop lures and pictures. It has no logic, and any list field stays null
 * unless whoever builds the object fills it.
 */
package com.mitera.directhires.module.my.entity;

import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.UserPicture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BossInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long userId;
    public int approveStatus;
    public int bizStatus;
    public int companyKind;
    public int companyScale;
    public int bossFollowGeekCount;
    public float lat;
    public float lng;
    public String jobTitle;
    public String companyKindDesc;
    public String companyScaleDesc;
    public String companyName;
    public String branchName;
    public String declaration;
    public String shopDesc;
    public String lure;
    public String address;
    public String addrArea;
    public String extraAddress;
    public String extraCity;
    public String extraDistrict;
    public List<Job> pubJobList;
    public List<Job> totalJobs;
    public ArrayList<LevelBean> shopLures;
    public List<UserPicture> userPictureList;
}
