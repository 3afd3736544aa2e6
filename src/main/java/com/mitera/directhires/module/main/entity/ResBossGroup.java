/*
 * Serializable boss-group summary: counters for applies, views and shares, daily share counters
 * and integral, the user's shared bosses and the active bosses in the city.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResBossGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    public int userApplyCount;
    public int helpShareBossCount;
    public int helpShareTotalCount;
    public int userViewCount;
    public int current_daily_share_count;
    public int max_daily_share_count;
    public int daily_share_integral;
    public ArrayList<ShareBossItem> userShareBossList;
    public List<CityActiveBossListBean> cityActiveBossList;

    /**
     * Has the same two fields as CityActiveBossListBean but is a separate type, so a list of one
     * cannot hold the other.
     */
    public static class ShareBossItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public long bossId;
        public String name;
    }

    public static class CityActiveBossListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public long bossId;
        public String name;
    }
}
