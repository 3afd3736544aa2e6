package net.api;

import java.util.ArrayList;

/** The hot words, or the suggestions for what is typed. */
public class SearchSuggestResponse {
    public ArrayList<JobResultItem> list;
    public ArrayList<JobResultItem.SuggestItem> suggestList;

    public static class JobResultItem {

        public static class SuggestItem {
        }
    }
}
