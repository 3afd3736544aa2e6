package net.api;

/** The answer of JobRefreshRequest. */
public class JobRefreshResponse {
    public String tip;
}
