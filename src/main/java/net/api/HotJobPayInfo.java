/*
 * Combines a Job, a PackDecrVO and a priceList of HotJobPayItem entries, each holding a pay type,
 * a current price string and a selected flag.
 */
package net.api;

import com.mitera.directhires.module.giftpacks.entity.PackDecrVO;
import com.mitera.directhires.module.main.entity.Job;

import java.util.List;

/** A job's hot-job pay page. */
public class HotJobPayInfo {
    public Job job;
    public PackDecrVO packDecrVO;
    public List<HotJobPayItem> priceList;

    public static class HotJobPayItem {
        public int payType;
        public String currentPrice;
        public boolean selected;
    }
}
