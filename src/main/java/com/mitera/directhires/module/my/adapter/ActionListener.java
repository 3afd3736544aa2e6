/*
 * Single-method callback with no arguments or return value, signalling that an action occurred.
 */
package com.mitera.directhires.module.my.adapter;

public interface ActionListener {
    void onAction();
}
