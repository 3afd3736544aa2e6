/*
 * One page of results as JobResultItem rows, reusing the type declared in SearchSuggestResponse,
 * with hasMore for paging, a list of District and hot words of name and type.
 */
package net.api;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.District;

import java.util.ArrayList;
import java.util.List;

/** One page of search results. */
public class SearchResultResponse {
    public boolean hasMore;
    public ArrayList<District> districts;
    public List<SearchSuggestResponse.JobResultItem> list;
    public List<HotWord> hotWords;

    public static class HotWord {
        public String name;
        public int type;
    }
}
