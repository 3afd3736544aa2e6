package net.api;

import java.util.List;

/** The options of a boss's jobs, with the boss's shops. */
public class JobOptionsResponse extends ShopListResult {
    public List<Object> data;
    public int partJobCount;
}
