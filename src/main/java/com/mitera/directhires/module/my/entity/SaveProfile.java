package com.mitera.directhires.module.my.entity;

import java.io.Serializable;

/**
 * Serializable wrapper that holds one BossInfoBean under userBoss.
 */
public class SaveProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    public BossInfoBean userBoss;
}
