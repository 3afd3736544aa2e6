package com.mitera.directhires.views.selectItemDialog;

/**
 * An item of a {@link SelectItemDialog}.
 */
public class SelectItemInfo {
    public String name;
    public String code;
    public boolean isSelected;
}
