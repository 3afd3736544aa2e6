/*
 * Serializable wrapper whose single field nests a page of FindBossGeekV2 entries with a hasMore
 * flag; readers must null-check bossGeeks before reaching the list.
 */
package com.mitera.directhires.module.my.entity;

import com.mitera.directhires.module.main.entity.FindBossGeekV2;

import java.io.Serializable;
import java.util.List;

public class FollowIdOrGeeks implements Serializable {
    private static final long serialVersionUID = 1L;

    public BossGeeks bossGeeks;

    public static class BossGeeks implements Serializable {
        private static final long serialVersionUID = 1L;
        public List<FindBossGeekV2> geekFollowList;
        public boolean hasMore;
    }
}
