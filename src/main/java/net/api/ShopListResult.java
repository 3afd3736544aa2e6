/*
 * JobOptionsResponse extends this to add job options and partJobCount.
 */
package net.api;

import com.mitera.directhires.module.main.entity.UserBossShop;

import java.util.List;

/** A boss's shops. */
public class ShopListResult {
    public List<UserBossShop> userBossShops;
}
