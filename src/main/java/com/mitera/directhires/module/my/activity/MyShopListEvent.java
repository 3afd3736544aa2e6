package com.mitera.directhires.module.my.activity;

/**
 * 我的店铺列表的变化
 */
public class MyShopListEvent {

    /** 新增了一家店铺 */
    public static class MyShopAddSuccEvent {
    }
}
