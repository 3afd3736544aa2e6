/*
 * Serializable list item; isAdd selects PartJobAdapter's intention row, while title, salaryDesc
 * and distanceDesc fill a job row.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.entity;

import java.io.Serializable;

public class PartJobItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public long jobId;
    public long userId;
    public boolean isAdd;
    public boolean isPaddingTopLineGone;
    public String lid;
    public String title;
    public String salaryDesc;
    public String distanceDesc;
}
