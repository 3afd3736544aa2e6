package net.api;

/** The parameters of the speed-feed part of GeekDetailRequest. */
public class GeekDetailSpeedFeedRequest {
    public String toUid;
}
