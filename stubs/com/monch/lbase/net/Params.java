// Stand-in for the maker's lbase library (com.monch.lbase.net): the parameters of one request, by name, in the
// order they were put. A File value is sent as a multipart file part, any other value as its text.
package com.monch.lbase.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class Params {

    /** The page size of the app's lists. */
    public static final int LIST_MCOUNT = 20;

    private final Map<String, Object> map = new LinkedHashMap<>();

    public void put(String key, Object value) {
        map.put(key, value);
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
