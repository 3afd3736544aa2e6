/*
 * Serializable option node with a string code, a name, an educationCode, a positionId and an
 * isSelected flag; subCommonConfigList holds child nodes of the same type, so options can nest as
 * a tree.
 */
package com.mitera.directhires.module.my.entity;

import java.io.Serializable;
import java.util.List;

public class LevelBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String code;
    public String name;
    public int educationCode;
    public long positionId;
    public boolean isSelected;
    public List<LevelBean> subCommonConfigList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
