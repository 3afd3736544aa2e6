/*
 * Serializable holder for a list of LevelBeanCity entries, with serialVersionUID fixed at 1 so
 * stored forms keep matching this class.
 */
package com.mitera.directhires.module.cityselect.entity;

import com.mitera.directhires.module.my.entity.LevelBeanCity;

import java.io.Serializable;
import java.util.List;

public class RecentCityList implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<LevelBeanCity> cities;
}
