/*
 * Holds one page of resume entries, the job they belong to and the paging state, all as public
 * Serializable fields.
 */
package com.mitera.directhires.module.resumesend.entity;

import com.mitera.directhires.module.main.entity.JobRes;

import java.io.Serializable;
import java.util.List;

public class GeekResumeList implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<ResumeGeekInfo> list;
    public JobRes job;
    public Page page;

    public static class Page implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Boxed Integer, so it may be null and must be checked before unboxing.
         */
        public Integer totalCount;
        public int firstPage;
        public boolean hasMore;
    }
}
