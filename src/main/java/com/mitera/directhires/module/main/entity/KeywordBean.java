/*
 * Serializable keyword whose title, lid and int type are set by the constructor in that order,
 * which differs from onSuggestClick's order of title, type, lid.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class KeywordBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String lid;
    public int type;

    public KeywordBean(String title, String lid, int type) {
        this.title = title;
        this.lid = lid;
        this.type = type;
    }
}
