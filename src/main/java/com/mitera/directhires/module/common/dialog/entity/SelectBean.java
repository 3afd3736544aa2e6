/*
 * Serializable option with public fields for display text, a code and a selected flag, plus
 * getters for the text and the code.
 */
package com.mitera.directhires.module.common.dialog.entity;

import java.io.Serializable;

public class SelectBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String content;
    public String code;
    public boolean selected;

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    /**
     * Code is not set here, so it stays null until it is assigned directly.
     */
    public SelectBean(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }
}
