/*
 * A LevelBeanCity entry that carries a further list of cities in hotcities.
 */
package com.mitera.directhires.module.cityselect.entity;

import com.mitera.directhires.module.my.entity.LevelBeanCity;

import java.util.List;

public class HotCityModel extends LevelBeanCity {
    public List<LevelBeanCity> hotcities;
}
