/*
 * Member-less Serializable base type that lets lists of filter options go into a Bundle.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.entity;

import java.io.Serializable;

public class FilerBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
