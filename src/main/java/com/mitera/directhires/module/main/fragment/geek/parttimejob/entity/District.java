/*
 * Serializable holder of a district name and its list of area names.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.entity;

import java.io.Serializable;
import java.util.List;

public class District implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public List<String> areas;
}
