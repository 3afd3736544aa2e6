/*
 * Serializable public-field holder for a dialog's text: a title, content lines, and a label and
 * protocol string for each of two buttons.
 */
package com.mitera.directhires.module.bossAuth.entity;

import java.io.Serializable;

public class BossAuthDialogInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String key;
    public String lid;
    public String title;
    public String content;
    public String subContent;
    public String btn1Content;
    public String btn2Content;
    public String btn1Protocol;
    public String btn2Protocol;
}
