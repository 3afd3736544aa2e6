/*
 * Serializable employer profile: company and branch names, scale, job title, approval and business
 * status, map position and address parts, plus picture and shop-lure lists. Accessors read and
 * write the public fields directly; getCompanyAndBranch is the only method that derives a value,
 * joining the company and branch names for display.
 */
package com.mitera.directhires.module.main.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class UserBoss implements Serializable {
    private static final long serialVersionUID = 1L;

    public long userId;
    public int approveStatus;
    public int bizStatus;
    public int companyScale;
    /**
     * Coordinates are stored as float, which keeps only about seven significant digits, so a
     * longitude such as 116.397128 may come back with its last digits rounded.
     */
    public float lat;
    public float lng;
    public String address;
    public String addrArea;
    public String jobTitle;
    public String companyName;
    public String branchName;
    public String companyScaleDesc;
    public String companyKindDesc;
    public String extraAddress;
    public String extraCity;
    public String extraDistrict;
    public String houseNumber;
    public List<UserPicture> userPictureList;
    public List<CommonConfig> shopLures;

    public long getUserId() {
        return userId;
    }

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCompanyScaleDesc() {
        return companyScaleDesc;
    }

    public int getCompanyScale() {
        return companyScale;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public List<UserPicture> getUserPictureList() {
        return userPictureList;
    }

    public List<CommonConfig> getShopLures() {
        return shopLures;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddrArea(String addrArea) {
        this.addrArea = addrArea;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCompanyScaleDesc(String companyScaleDesc) {
        this.companyScaleDesc = companyScaleDesc;
    }

    public void setCompanyKindDesc(String companyKindDesc) {
        this.companyKindDesc = companyKindDesc;
    }

    public void setUserPictureList(List<UserPicture> userPictureList) {
        this.userPictureList = userPictureList;
    }

    public String getCompanyAndBranch() {
        // TextUtils.isEmpty treats null and the empty string alike, so a missing branch gives the
        // bare company name; a null companyName is then returned as null.
        if (TextUtils.isEmpty(branchName)) {
            return companyName;
        }
        // Example: companyName "Cafe" and branchName "East" yield "Cafe(East)".
        return companyName + "(" + branchName + ")";
    }
}
