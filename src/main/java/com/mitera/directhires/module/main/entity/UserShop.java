/*
 * Serializable shop type that here carries only the MODE_ADD constant, value 1.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class UserShop implements Serializable {
    private static final long serialVersionUID = 1L;


    public static final int MODE_ADD = 1;
}
