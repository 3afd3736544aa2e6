package com.mitera.directhires.module.my.entity;

import java.io.Serializable;

/**
 * Serializable city entry with an int code, a name, and the city_pinyin and city_quanpin strings.
 */
public class LevelBeanCity implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;
    public String name;
    public String city_pinyin;
    public String city_quanpin;
}
