/*
 * Serializable holder for a generic list in the jobDescriptions field. The element type is set by
 * T.
 */
package com.mitera.directhires.module.job.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ListBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<T> jobDescriptions;
}
