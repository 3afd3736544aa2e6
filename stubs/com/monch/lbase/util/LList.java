// Stand-in for the maker's lbase library (com.monch.lbase.util): null-safe list helpers.
package com.monch.lbase.util;

import java.util.List;

public class LList {

    public static int getCount(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> T getElement(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
