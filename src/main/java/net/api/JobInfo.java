package net.api;

import java.util.List;

/** A job and the invite packs on sale for it. */
public class JobInfo {
    public String jobName;
    public int defaultPackType;
    public List<PackInfo> packs;

    public static class PackInfo {
        public int minCount;
        public int maxCount;
        public float prePrice;
        public String prePriceStr;
        public boolean isLock;
    }
}
