/*
 * Serializable answer that groups a user, the boss profile and the boss's shops; only the first
 * two have getters, and the shop list is read directly.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;
import java.util.List;

public class BossDetailRes implements Serializable {
    private static final long serialVersionUID = 1L;

    public User user;
    public UserBoss userBoss;
    public List<UserBossShop> userBossShops;

    public User getUser() {
        return user;
    }

    public UserBoss getUserBoss() {
        return userBoss;
    }
}
