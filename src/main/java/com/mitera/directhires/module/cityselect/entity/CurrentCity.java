/*
 * Marks the current-city entry of a city list, adding the display name in currentCityName.
 */
package com.mitera.directhires.module.cityselect.entity;

import com.mitera.directhires.module.my.entity.LevelBeanCity;

public class CurrentCity extends LevelBeanCity {
    public String currentCityName;
}
