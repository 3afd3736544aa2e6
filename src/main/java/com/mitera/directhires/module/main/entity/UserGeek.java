/*
 * Serializable job-seeker profile: work years, status, salary range and type, degree and
 * experience descriptions, area, declaration, and lists of pictures, wanted jobs and past jobs.
 * Getters return the public fields directly, so a list that was never filled comes back as null,
 * not empty.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;
import java.util.List;

public class UserGeek implements Serializable {
    private static final long serialVersionUID = 1L;

    public int viewWay;
    public int bossFollowGeekCount;
    public int workYear;
    public int status;
    /**
     * Salary bounds are two independent ints; salaryType sits beside them and is left to the code
     * that reads it.
     */
    public int salaryLow;
    public int salaryTop;
    public int salaryType;
    public String specialTag;
    public String degreeDes;
    public String workYearDes;
    public String addrArea;
    public String declaration;
    public List<UserPicture> userPictureList;
    public List<CommonConfig> wantJob;
    public List<CommonConfig> didJob;
    /**
     * Raw List with no element type: callers must cast each element themselves, and the compiler
     * checks nothing about what is stored.
     */
    public List workExperienceList;
    public List eduExperienceList;

    public int getWorkYear() {
        return workYear;
    }

    public int getStatus() {
        return status;
    }

    public int getSalaryLow() {
        return salaryLow;
    }

    public int getSalaryTop() {
        return salaryTop;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public String getDegreeDes() {
        return degreeDes;
    }

    public String getWorkYearDes() {
        return workYearDes;
    }

    public String getAddrArea() {
        return addrArea;
    }

    public String getDeclaration() {
        return declaration;
    }

    public List<UserPicture> getUserPictureList() {
        return userPictureList;
    }

    public List<CommonConfig> getWantJob() {
        return wantJob;
    }

    public List<CommonConfig> getDidJob() {
        return didJob;
    }

    public List getWorkExperienceList() {
        return workExperienceList;
    }

    public List getEduExperienceList() {
        return eduExperienceList;
    }
}
