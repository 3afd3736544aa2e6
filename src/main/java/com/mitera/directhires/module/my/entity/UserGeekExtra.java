package com.mitera.directhires.module.my.entity;

import java.io.Serializable;

/**
 * Serializable holder of one int, allPartJob, which can also be read through its getter.
 */
public class UserGeekExtra implements Serializable {
    private static final long serialVersionUID = 1L;

    public int allPartJob;

    public int getAllPartJob() {
        return allPartJob;
    }
}
