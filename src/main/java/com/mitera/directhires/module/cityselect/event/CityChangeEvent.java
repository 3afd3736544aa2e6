/*
 * Carries a chosen city plus the full-time and reachable flags to event bus subscribers; toString
 * shows only the city.
 */
package com.mitera.directhires.module.cityselect.event;

import com.mitera.directhires.module.my.entity.LevelBeanCity;

public class CityChangeEvent {

    public LevelBeanCity city;
    public boolean fullTime;
    public boolean reachable;

    @Override
    public String toString() {
        return "{" +
                "city=" + city.toString() +
                '}';
    }
}
