/*
 * Serializable pair of an int code and a job description text.
 */
package com.mitera.directhires.module.job.entity;

import java.io.Serializable;

public class SimpleJobExample implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;
    public String jobDescription;
}
