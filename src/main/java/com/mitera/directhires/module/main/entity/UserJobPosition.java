/*
 * Serializable pair of a job position's numeric code and its display name.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class UserJobPosition implements Serializable {
    private static final long serialVersionUID = 1L;

    public long code;
    public String name;
}
