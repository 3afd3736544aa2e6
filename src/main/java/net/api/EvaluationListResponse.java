/*
 * Holds a list of Evaluation records. Each record has a star rating, its text, cryptonym and audit
 * states, a reject reason and a creation string, and links to nested User, UserBoss and Job
 * objects that carry only names, a header, a user id and titles.
 */
package net.api;

import java.util.List;

/** The evaluations a geek has given; a job's evaluations (CommentListAct). */
public class EvaluationListResponse {
    public List<Evaluation> evaluations;

    public static class Evaluation {
        public long jobId;
        public String createTimeStr;
        public int star;
        public String textEvaluation;
        public int cryptonymState;
        public int auditState;
        public String rejectReason;
        public User user;
        public UserBoss userBoss;
        public Job job;
    }

    public static class User {
        public String name;
        public String headerTiny;
    }

    public static class UserBoss {
        public long userId;
        public String jobTitle;
    }

    public static class Job {
        public String title;
    }
}
