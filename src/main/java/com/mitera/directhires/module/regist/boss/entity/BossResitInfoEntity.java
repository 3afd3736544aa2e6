/*
 * Holds the boss's registration form as plain public fields: personal details, company, address
 * with coordinates, and shop lures. Being Serializable and field-only lets it travel in intents or
 * round-trip through Gson as JSON.
 */
package com.mitera.directhires.module.regist.boss.entity;

import com.mitera.directhires.module.my.entity.LevelBean;

import java.io.Serializable;
import java.util.ArrayList;

// 厂长注册时填写的资料, kept until the registration is sent
public class BossResitInfoEntity implements Serializable {
    /**
     * A fixed serial version keeps Java-serialized copies readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    public int gender;
    public int birthday;
    public int companyKind;
    public int companyScale;
    public long hometownId;
    public double lat;
    public double lng;
    public String name;
    public String headerLarge;
    public String headerTiny;
    public String hometown;
    public String jobTitle;
    public String companyName;
    public String branchName;
    public String address;
    public String houseNumber;
    public String extraAddress;
    public String extraCity;
    public String extraDistrict;
    public String province;
    public String cityCode;
    public String area;
    public String lure;
    public String lureName;
    public ArrayList<LevelBean> shopLures;
}
