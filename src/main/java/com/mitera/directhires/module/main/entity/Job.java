/*
 * Holds one job as flat public fields: mostly raw ints and strings, plus a nested user, shop,
 * share info and position list. Plain getters and setters cover a subset of them. The derived
 * logic is limited to getSalaryDesc, which makes a salary text from the numbers when no
 * description is present, and isOnline and isPart, which test status and kind. New instances start
 * with an empty userJobPosition list.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 职位 (job), as the API sends it and the publish screens fill it
public class Job implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public long userId;
    /**
     * Separate from id: getId and getJobId each return their own field, and setJobId changes only
     * jobId.
     */
    public long jobId;
    public long userBossShopId;
    public int status;
    /**
     * kind 2 makes isPart true and gives getSalaryDesc a plain 元 suffix; any other value gets 元/月.
     */
    public int kind;
    public int code;
    public int salaryType;
    /**
     * getSalaryDesc builds its fallback text from lowSalary and highSalary; a lowSalary of 0 or
     * below turns the fallback off.
     */
    public int lowSalary;
    public int highSalary;
    public int lowAge;
    public int highAge;
    public int degree;
    public int experience;
    public int showContact;
    public int jobCount;
    public int payType;
    public int payCardStatus;
    public int refreshSupplyStatus;
    public int startDate8;
    public int endDate8;
    public int startTime4;
    public int endTime4;
    public int partimeStatus;
    public int postJobTimeType;
    public int boom;
    public int trial;
    public int boomDay;
    public int geekFollowJobCount;
    public long templateId;
    public boolean inBoom;
    public boolean partJobExpiration;
    public boolean isTrailJob;
    public boolean canModify;
    public String title;
    public String salaryDesc;
    public String remark;
    public String jobDescription;
    public String degreeDesc;
    public String experienceDesc;
    public String codeDec;
    public String kindDesc;
    public String contact;
    public String payTypeDesc;
    public String address;
    public String addrArea;
    public String activeTime;
    public String boomTimeStr;
    public String refreshTimeStr;
    public String routeDesc;
    public String distanceDesc;
    public String lid;
    public String specialTag;
    public String extraCity;
    public String extraDistrict;
    public String extraAddress;
    public User user;
    public UserBossShop userBossShop;
    public ShareInfo shareInfo;
    /**
     * Declared as a List, but the initializer below fills it with an ArrayList.
     */
    public List<UserJobPosition> userJobPosition;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public long getJobId() {
        return jobId;
    }

    public int getStatus() {
        return status;
    }

    public int getKind() {
        return kind;
    }

    public int getCode() {
        return code;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public int getLowSalary() {
        return lowSalary;
    }

    public int getHighSalary() {
        return highSalary;
    }

    public int getLowAge() {
        return lowAge;
    }

    public int getHighAge() {
        return highAge;
    }

    public int getDegree() {
        return degree;
    }

    public int getExperience() {
        return experience;
    }

    public int getShowContact() {
        return showContact;
    }

    public int getJobCount() {
        return jobCount;
    }

    public int getPayType() {
        return payType;
    }

    public String getTitle() {
        return title;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public String getDegreeDesc() {
        return degreeDesc;
    }

    public String getExperienceDesc() {
        return experienceDesc;
    }

    public String getCodeDec() {
        return codeDec;
    }

    public String getKindDesc() {
        return kindDesc;
    }

    public String getContact() {
        return contact;
    }

    public String getSalaryDesc() {
        // Example: with no salaryDesc, lowSalary 3000, highSalary 5000 and kind 1, this returns
        // 3000-5000元/月; with kind 2 it returns 3000-5000元. If highSalary is not above lowSalary,
        // only the low value shows, e.g. 3000元/月. An empty or null salaryDesc with lowSalary 0 is
        // returned unchanged.
        if ((salaryDesc == null || salaryDesc.isEmpty()) && lowSalary > 0) {
            // 本地刚填的薪资还没有服务器给的描述
            return (highSalary > lowSalary ? lowSalary + "-" + highSalary : String.valueOf(lowSalary)) + (kind == 2 ? "元" : "元/月");
        }
        return salaryDesc;
    }

    public String getLid() {
        return lid;
    }

    public User getUser() {
        return user;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public void setLowSalary(int lowSalary) {
        this.lowSalary = lowSalary;
    }

    public void setHighSalary(int highSalary) {
        this.highSalary = highSalary;
    }

    public void setLowAge(int lowAge) {
        this.lowAge = lowAge;
    }

    public void setHighAge(int highAge) {
        this.highAge = highAge;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setShowContact(int showContact) {
        this.showContact = showContact;
    }

    public void setJobCount(int jobCount) {
        this.jobCount = jobCount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public void setDegreeDesc(String degreeDesc) {
        this.degreeDesc = degreeDesc;
    }

    public void setExperienceDesc(String experienceDesc) {
        this.experienceDesc = experienceDesc;
    }

    public void setCodeDec(String codeDec) {
        this.codeDec = codeDec;
    }

    public void setKindDesc(String kindDesc) {
        this.kindDesc = kindDesc;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public static final int DELIVER_REJECT = 2;
    {
        userJobPosition = new ArrayList<>();
    }

    public boolean isOnline() {
        // Only status 0 and 5 count as online; any other value, including one set through
        // setStatus, gives false.
        return status == 0 || status == 5;
    }

    public boolean isPart() {
        return kind == 2;
    }

    /**
     * Serializable share texts, image and URLs nested under Job, read through public fields only.
     */
    public static class ShareInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String title;
        public String content;
        public String smsContent;
        public String contentUrl;
        public String image;
        public String url;
    }
}
