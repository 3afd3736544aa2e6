package net.api;

import com.mitera.directhires.module.main.entity.Adsense;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.JobExtra;

import java.util.ArrayList;
import java.util.List;

/** One page of a boss's jobs. */
public class ResponseBossJobList {
    private boolean hasMorePages;
    private List<Job> userBossJobList;
    private ArrayList<JobExtra> jobExtraList;
    private Adsense ad;
    private StrikeBarInfo strikeBarInfo;

    public boolean getHasMorePages() {
        return hasMorePages;
    }

    public List<Job> getUserBossJobList() {
        return userBossJobList;
    }

    public ArrayList<JobExtra> getJobExtraList() {
        return jobExtraList;
    }

    public Adsense getAd() {
        return ad;
    }

    public StrikeBarInfo getStrikeBarInfo() {
        return strikeBarInfo;
    }

    public static class StrikeBarInfo {
        /** The bar's message, e.g. how many jobs need attention. */
        public String content;
        /** Full-time / part-time jobs that need attention. */
        public int fullCount;
        public int partCount;
    }
}
