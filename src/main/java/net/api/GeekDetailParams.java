package net.api;

/** The parameters of the geek detail part of GeekDetailRequest. */
public class GeekDetailParams {
    public String id;
    public String lat;
    public String lng;
    public String lid;
    public String lid2;
    public long jobId;
}
