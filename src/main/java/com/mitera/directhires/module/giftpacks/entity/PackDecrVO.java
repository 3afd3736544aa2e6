/*
 * Serializable value holding a name and a list of offsets; each offset pairs a start index and an
 * end index with a color string.
 */
package com.mitera.directhires.module.giftpacks.entity;

import java.io.Serializable;
import java.util.List;

public class PackDecrVO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public List<Offset> offsets;

    public static class Offset implements Serializable {
        private static final long serialVersionUID = 1L;
        public int startIdx;
        public int endIdx;
        public String color;
    }
}
