/*
 * Holds the fields of one search request and is Serializable so it can travel whole. A new
 * instance starts on page 1 with an empty query and empty lid and lid2, and its filters reset by
 * clearFilter. clearFilter leaves cityCode, page, type, lenovo, query, the lid fields and the
 * coordinates as they are.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class SearchParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public int cityCode;
    public int page;
    public int type;
    public int ageType;
    public int sort;
    public int benefit;
    public int lenovo;
    public String lng;
    public String lat;
    public String query;
    public String lid;
    public String lid2;
    public String district;
    public String area;
    public String ageTypeStr;
    public String sortStr;

    public SearchParams() {
        page = 1;
        query = "";
        lid = "";
        lid2 = "";
        clearFilter();
    }

    public void clearFilter() {
        // The same catch-all label is the reset value for both area and district. hasFilterParam
        // compares against this exact string, so the two must stay equal.
        area = "全部商圈";
        district = "全部商圈";
        ageType = 0;
        ageTypeStr = "年龄不限";
        sort = 0;
        sortStr = "综合排序";
        benefit = 0;
    }

    /**
     * Returns true once age, sort or benefit is non-zero, or either area field differs from the
     * catch-all label. Right after clearFilter it returns false.
     */
    public boolean hasFilterParam() {
        return ageType != 0 || sort != 0 || benefit != 0 || !"全部商圈".equals(area) || !"全部商圈".equals(district);
    }
}
