package com.mitera.directhires.module.my.entity;

import java.io.Serializable;

/**
 * Serializable holder of a single int field, goldStatus.
 */
public class UserScore implements Serializable {
    private static final long serialVersionUID = 1L;

    public int goldStatus;
}
