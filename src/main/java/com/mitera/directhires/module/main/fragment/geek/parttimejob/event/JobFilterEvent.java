/*
 * Serializable holder for a district name and an area name, so it can travel inside an Intent or
 * Bundle.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.event;

import java.io.Serializable;

public class JobFilterEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String districtName;
    public String areaName;
}
