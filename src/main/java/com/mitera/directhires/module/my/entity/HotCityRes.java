/*
 * Serializable holder of a list of HotCity entries under result.
 */
package com.mitera.directhires.module.my.entity;

import java.io.Serializable;
import java.util.List;

public class HotCityRes implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<HotCity> result;
}
