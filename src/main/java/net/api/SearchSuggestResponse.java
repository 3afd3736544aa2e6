/*
 * Holds two lists, JobResultItem rows and SuggestItem rows; a JobResultItem can nest its own
 * SuggestItem list in items, and SearchResultResponse reuses JobResultItem.
 */
package net.api;

import java.util.ArrayList;

/** The hot words, or the suggestions for what is typed. */
public class SearchSuggestResponse {
    public ArrayList<JobResultItem> list;
    public ArrayList<JobResultItem.SuggestItem> suggestList;

    public static class JobResultItem {
        public String title;
        public String desc;
        public int type;
        public String lid;
        public long jobId;
        public long bossId;
        public int kind;
        public String salaryDesc;
        public ArrayList<SuggestItem> items;

        /**
         * Repeats title, desc, type and lid from its outer class, without the job, boss and salary
         * fields.
         */
        public static class SuggestItem {
            public String title;
            public String desc;
            public int type;
            public String lid;
        }
    }
}
