package com.mitera.directhires.module.my.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable list of SearchItem entries.
 */
public class PositionSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<SearchItem> list;

    /**
     * Each entry is a code and name pair; being a static nested class, it holds no reference to an
     * outer PositionSearchBean.
     */
    public static class SearchItem implements Serializable {
        private static final long serialVersionUID = 1L;
        public String code;
        public String name;
    }
}
