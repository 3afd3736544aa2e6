/*
 * Business-area filter that keeps the parent's behaviour of sending the choice as an area-filter
 * broadcast and only adds its own factory.
 */
package com.mitera.directhires.module.main.fragment.geek.filter;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.District;

import java.util.ArrayList;

/**
 * 全职首页 (F1) 的商圈筛选
 */
public class BusinessAreaF1Fragment extends BusinessAreaFragment {

    public static BusinessAreaF1Fragment newInstance(int cityCode, ArrayList<District> districts) {
        BusinessAreaF1Fragment fragment = new BusinessAreaF1Fragment();
        fragment.setArguments(buildArgs(cityCode, districts));
        return fragment;
    }
}
