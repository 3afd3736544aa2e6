/*
 * Plain data holder with three boolean flags, an int and six strings. Every field is public and
 * the setters only assign without checking anything, so a setter call and a direct field write
 * have the same effect. There are no getters, so readers use the fields directly. Unset strings
 * stay null and the flags stay false.
 */
package com.mitera.directhires.module.credit.entity;

public class CreditGetOrLostEntity {
    public boolean showTitle;
    public boolean observeCredit;
    public boolean moreData;
    public int imgResId;
    public String creditTitle;
    public String behaviorNum;
    public String time;
    public String name;
    public String describe;
    public String creditBehaviorDes;

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setObserveCredit(boolean observeCredit) {
        this.observeCredit = observeCredit;
    }

    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    public void setCreditTitle(String creditTitle) {
        this.creditTitle = creditTitle;
    }

    public void setBehaviorNum(String behaviorNum) {
        this.behaviorNum = behaviorNum;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setCreditBehaviorDes(String creditBehaviorDes) {
        this.creditBehaviorDes = creditBehaviorDes;
    }

    /**
     * imgResId stays 0 until this is called, and nothing here checks the value.
     */
    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }
}
