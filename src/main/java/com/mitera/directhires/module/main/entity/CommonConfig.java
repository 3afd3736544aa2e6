/*
 * Serializable code-and-name pair; both fields are public and also have getters and setters, so
 * either route reads and writes the same values.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class CommonConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public long code;
    public String name;

    public long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
