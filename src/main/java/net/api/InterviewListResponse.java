/*
 * Holds a page number, a hasNext int, two InterviewContent lists and evaluated and not-evaluated
 * BossInterviewInfo data; the nested Item pairs an id with geek and boss ids and names.
 */
package net.api;

import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;

import java.util.List;

/** One page of interviews. */
public class InterviewListResponse {
    public int pageNum;
    public int hasNext;
    public List<InterviewContent> lists;
    public List<InterviewContent> otherLists;
    public BossInterviewInfo mEvaluatedData;
    public BossInterviewInfo mNoEvaluatedData;

    /**
     * Returns the raw int rather than a boolean, so the caller decides which values mean more
     * pages.
     */
    public int hasNext() {
        return hasNext;
    }

    public static class Item {
        public long id;
        public long geekId;
        public String geekName;
        public long bossId;
        public String bossName;
    }
}
