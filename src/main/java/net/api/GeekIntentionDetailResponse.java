/*
 * Only nests PartimeIntentInfoBean.UserPositionBean, a code and name pair; the outer classes
 * declare no fields.
 */
package net.api;

/** A geek's part-time job intentions. */
public class GeekIntentionDetailResponse {

    public static class PartimeIntentInfoBean {

        public static class UserPositionBean {
            public int code;
            public String name;
        }
    }
}
