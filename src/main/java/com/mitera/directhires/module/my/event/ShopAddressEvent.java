package com.mitera.directhires.module.my.event;

import com.mitera.directhires.module.main.entity.UserBossShop;

/**
 * Plain carrier of one UserBossShop under shop, null until set.
 */
public class ShopAddressEvent {
    public UserBossShop shop;
}
