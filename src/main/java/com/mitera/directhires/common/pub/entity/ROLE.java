package com.mitera.directhires.common.pub.entity;

/**
 * 用户身份, with the identity values of the API (0 none, 1 geek, 2 boss).
 */
public enum ROLE {
    NONE(0),
    GEEK(1),
    BOSS(2);

    private final int value;

    ROLE(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
