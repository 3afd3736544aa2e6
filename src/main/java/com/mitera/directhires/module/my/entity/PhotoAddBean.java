package com.mitera.directhires.module.my.entity;

import java.io.Serializable;

/**
 * Serializable type with no fields or methods of its own.
 */
public class PhotoAddBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
