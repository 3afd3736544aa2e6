/*
 * Serializable geek card that GeekFeedItems creates for every feed element: an id, a selection
 * flag, lid, name, two URLs and a code.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class FindBossGeekV2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public long userId;
    public boolean isSelected;
    public String lid;
    public String name;
    public String showUrl;
    public String headerUrl;
    public String code;
}
