package net.api;

/** The answer of OneKeyRefreshRequest. */
public class OneKeyRefreshResponse {
    public String promptMsg;
}
