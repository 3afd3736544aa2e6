package net.api;

import java.util.List;

/** All the boss's trust (type 1) or lost (type 2) credit records. */
public class BossCreditRecordResponse {
    public List<BossCreditUpgradeResponse.CreditRecord> records;
}
