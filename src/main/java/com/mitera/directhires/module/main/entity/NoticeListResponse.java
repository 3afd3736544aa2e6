/*
 * Serializable notice page with separate geek and boss lists and a hasMore flag; the getters
 * return the stored lists themselves, so changes made through them alter this response.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NoticeListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean hasMore;
    public ArrayList<Notices> geekNoticeList;
    public ArrayList<Notices> bossNoticeList;

    public ArrayList<Notices> getGeekNoticeList() {
        return geekNoticeList;
    }

    public ArrayList<Notices> getBossNoticeList() {
        return bossNoticeList;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
