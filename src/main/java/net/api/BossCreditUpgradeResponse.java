/*
 * Read-only model of the boss's credit page. It has a static part listing items with a status and
 * a link, and a behaviour part with trust and lost totals, record lists and tasks. Fields are
 * private with getters only, so the values come from whatever fills the object; CreditStaticItem's
 * firstNoAuth is the one field with a setter. CreditRecord is shared with
 * BossCreditRecordResponse.
 */
package net.api;

import java.io.Serializable;
import java.util.List;

/** The boss's credit page: the authentication items and the behaviour record. */
public class BossCreditUpgradeResponse {
    /**
     * Either part stays null when nothing fills it, so callers of the getters must allow for that.
     */
    private BossCreditStaticVO creditStatic;
    private BossCreditBehaviorRecordVO behaviorRecord;

    public BossCreditStaticVO getCreditStatic() {
        return creditStatic;
    }

    public BossCreditBehaviorRecordVO getBehaviorRecord() {
        return behaviorRecord;
    }

    /**
     * Header of the static part: a flag kept as an int, a description and the item list.
     */
    public static class BossCreditStaticVO implements Serializable {
        private int haveUnComplete;
        private String desc;
        private List<CreditStaticItem> staticList;

        public int getHaveUnComplete() {
            return haveUnComplete;
        }

        public String getDesc() {
            return desc;
        }

        public List<CreditStaticItem> getStaticList() {
            return staticList;
        }
    }

    public static class CreditStaticItem implements Serializable {
        private int status;
        private boolean firstNoAuth;
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isFirstNoAuth() {
            return firstNoAuth;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in this model; it lets code change the flag after the object is filled.
         */
        public void setFirstNoAuth(boolean firstNoAuth) {
            this.firstNoAuth = firstNoAuth;
        }
    }

    /**
     * Nothing here ties trustTotal or lostTotal to the sizes of their lists, and either list may
     * be null.
     */
    public static class BossCreditBehaviorRecordVO implements Serializable {
        private String desc;
        private int trustTotal;
        private boolean trustHave;
        private List<CreditRecord> trustList;
        private int lostTotal;
        private boolean lostHave;
        private List<CreditRecord> lostList;
        private List<CreditTask> taskList;

        public String getDesc() {
            return desc;
        }

        public int getTrustTotal() {
            return trustTotal;
        }

        public boolean isTrustHave() {
            return trustHave;
        }

        public List<CreditRecord> getTrustList() {
            return trustList;
        }

        public int getLostTotal() {
            return lostTotal;
        }

        public boolean isLostHave() {
            return lostHave;
        }

        public List<CreditRecord> getLostList() {
            return lostList;
        }

        public List<CreditTask> getTaskList() {
            return taskList;
        }
    }

    /**
     * One credit record; its time is kept as text, so no date parsing happens here.
     */
    public static class CreditRecord implements Serializable {
        private String timeStr;
        private String title;
        private String behaviorDesc;
        private String result;

        public String getTimeStr() {
            return timeStr;
        }

        public String getTitle() {
            return title;
        }

        public String getBehaviorDesc() {
            return behaviorDesc;
        }

        public String getResult() {
            return result;
        }
    }

    public static class CreditTask implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
