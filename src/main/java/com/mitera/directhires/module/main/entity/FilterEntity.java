/*
 * Filter option on top of FilerBaseEntity carrying a sort type, a kind, a title and a selected
 * flag, all public and mutable.
 */
package com.mitera.directhires.module.main.entity;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.FilerBaseEntity;

public class FilterEntity extends FilerBaseEntity {
    public int mSortType;
    public int mType;
    public String mTitle;
    public boolean mSelected;

    /**
     * The argument order is sort type, title, selected, type, which is not the field order.
     */
    public FilterEntity(int sortType, String title, boolean selected, int type) {
        this.mSortType = sortType;
        this.mTitle = title;
        this.mSelected = selected;
        this.mType = type;
    }
}
