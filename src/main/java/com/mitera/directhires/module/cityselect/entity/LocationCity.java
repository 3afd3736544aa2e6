/*
 * A LevelBeanCity entry that wraps one other LevelBeanCity in city.
 */
package com.mitera.directhires.module.cityselect.entity;

import com.mitera.directhires.module.my.entity.LevelBeanCity;

public class LocationCity extends LevelBeanCity {
    public LevelBeanCity city;
}
