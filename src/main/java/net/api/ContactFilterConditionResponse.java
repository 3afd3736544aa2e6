/*
 * Carries three option lists, for chat jobs, contact ways and marks, each made of
 * FilterConditionItemBean entries that pair a numeric key with a name and expose both only through
 * getters.
 */
package net.api;

import java.io.Serializable;
import java.util.List;

/** The conditions the contacts can be filtered by. */
public class ContactFilterConditionResponse {
    public List<FilterConditionItemBean> chatJobList;
    public List<FilterConditionItemBean> contactWayList;
    public List<FilterConditionItemBean> markList;

    public static class FilterConditionItemBean implements Serializable {
        private long key;
        private String name;

        public long getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}
