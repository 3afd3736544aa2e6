package net.api;

import com.mitera.directhires.module.resumesend.entity.ResumeGeekInfo;

import java.util.List;

/** The unlock card on sale and the expired deliveries it can unlock. */
public class DelockInfo {
    public Pack pack;
    public List<ResumeGeekInfo> jobAppliedUserList;

    public static class Pack {
        public long uniqId;
        public String name;
        public String picV2;
        public String discountoffStr;
        public String priceStr;
        public boolean flag;
        public int originPricev2;
        public int currentPricev2;
    }
}
