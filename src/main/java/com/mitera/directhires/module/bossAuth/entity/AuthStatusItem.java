/*
 * Plain holder that pairs an icon resource id with a display name.
 */
package com.mitera.directhires.module.bossAuth.entity;

public class AuthStatusItem {
    public int iconRes;
    public String name;
}
