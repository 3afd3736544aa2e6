/*
 * Extends BaseEntityAuto with a word, its long id and an int type.
 */
package com.mitera.directhires.module.main.entity;

import com.mitera.directhires.base.BaseEntityAuto;

public class CommonWords extends BaseEntityAuto {
    public long wid;
    public int type;
    public String word;
}
