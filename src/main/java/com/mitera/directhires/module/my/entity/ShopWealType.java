package com.mitera.directhires.module.my.entity;

/**
 * Holds the int constant BOSS_POST, equal to 1; instances carry no state.
 */
public class ShopWealType {

    public static final int BOSS_POST = 1;
}
