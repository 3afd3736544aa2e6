/*
 * Declares only the nested UnEvaluateItem, which holds boss and job ids plus text fields for one
 * chat not yet evaluated.
 */
package net.api;

/** The chats not evaluated yet. */
public class ChatUnEvaluateResponse {

    public static class UnEvaluateItem {
        public long bossId;
        public long jobId;
        public String jobTitle;
        public String headerTiny;
        public String userBossName;
        public String userBossPosition;
        public String createStr;
    }
}
