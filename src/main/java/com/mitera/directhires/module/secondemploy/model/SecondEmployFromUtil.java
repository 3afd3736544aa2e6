/*
 * Process-wide singleton, created eagerly, that holds one mutable lid string shared by all
 * callers.
 */
package com.mitera.directhires.module.secondemploy.model;

public class SecondEmployFromUtil {
    public String lid;

    private static final SecondEmployFromUtil INSTANCE = new SecondEmployFromUtil();

    public static SecondEmployFromUtil getInstance() {
        return INSTANCE;
    }
}
