package net.api;

import java.io.Serializable;

/** The conditions the contacts can be filtered by. */
public class ContactFilterConditionResponse {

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
