package net.api;

/** The part-time job that goes with a full-time job type. */
public class FullJobDetailResponse {
    public String partJobName;
    public long partJobCode;
}
