/*
 * Serializable holder for a single count, templateCount, with no logic.
 */
package com.mitera.directhires.module.my.entity;

import java.io.Serializable;

public class BossParamsConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public int templateCount;
}
