/*
 * Holds a created int and one Interview, with its id, status, fromIdentity, job id and title, and
 * a TargetUser that has only a name. AppliedInterview declares no members.
 */
package net.api;

/** An interview as a chat shows it. */
public class InterviewDetailResponse {
    public int created;
    public Interview interview;

    public static class Interview {
        public long interviewId;
        public int status;
        public int fromIdentity;
        public long jobId;
        public String jobTitle;
        public TargetUser targetUser;
    }

    public static class TargetUser {
        public String name;
    }

    public static class AppliedInterview {
    }
}
