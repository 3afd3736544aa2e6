/*
 * Serializable extra data for a job, keyed by jobId and holding two URL strings.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class JobExtra implements Serializable {
    private static final long serialVersionUID = 1L;

    public long jobId;
    public String programePicUrl;
    public String programmeUrl;
}
