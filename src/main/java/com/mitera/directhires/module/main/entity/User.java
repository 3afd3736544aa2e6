/*
 * Serializable profile of one user: identity, personal details, avatar and cover URLs, distance
 * both as a number and as display text, and, for an employer, the attached UserBoss record. All
 * fields are public, and the getters and setters only read or write them directly, so both ways of
 * access see the same values.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    public long uid;
    public int identity;
    public int gender;
    public int age;
    public int birthday;
    public long hometownId;
    /**
     * Numeric distance and distanceDesc are kept separately; neither is derived from the other
     * here, so changing one does not update the other.
     */
    public double distance;
    public String phone;
    public String name;
    public String genderDesc;
    public String weixin;
    public String hometown;
    public String headerLarge;
    public String headerTiny;
    public String distanceDesc;
    public String lid;
    public String coverUrl;
    public String cityName;
    public String bottomUrl;
    /**
     * Employer details; null until setUserBoss or a direct assignment fills it, so readers of
     * getUserBoss must allow for null.
     */
    public UserBoss userBoss;

    public long getUid() {
        return uid;
    }

    public int getIdentity() {
        return identity;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public double getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public String getHometown() {
        return hometown;
    }

    public String getHeaderLarge() {
        return headerLarge;
    }

    public String getHeaderTiny() {
        return headerTiny;
    }

    public String getDistanceDesc() {
        return distanceDesc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public UserBoss getUserBoss() {
        return userBoss;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeaderTiny(String headerTiny) {
        this.headerTiny = headerTiny;
    }

    public void setDistanceDesc(String distanceDesc) {
        this.distanceDesc = distanceDesc;
    }

    public void setBottomUrl(String bottomUrl) {
        this.bottomUrl = bottomUrl;
    }

    public void setUserBoss(UserBoss userBoss) {
        this.userBoss = userBoss;
    }
}
