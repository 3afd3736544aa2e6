/*
 * Serializable link between an employer and one of their shops, carrying its ids, approval status,
 * branch name, address parts and an isSelected flag for the shop's selection state.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class UserBossShop implements Serializable {
    private static final long serialVersionUID = 1L;

    public long userBossShopId;
    public long bossId;
    public long userShopId;
    public int approveStatus;
    public boolean isSelected;
    public String branchName;
    public String extraCity;
    public String extraDistrict;
    public String extraAddress;
}
