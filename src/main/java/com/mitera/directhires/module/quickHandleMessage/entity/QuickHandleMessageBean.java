/*
 * Empty serializable message type with no fields and no equals override, so two instances are
 * equal only when they are the same object.
 */
package com.mitera.directhires.module.quickHandleMessage.entity;

import java.io.Serializable;

public class QuickHandleMessageBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
