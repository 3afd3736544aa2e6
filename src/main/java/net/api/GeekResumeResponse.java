package net.api;

/** How to answer a geek's delivery. */
public class GeekResumeResponse {
    public JobCallbackParam jobCallbackParam;

    public static class JobCallbackParam {
    }
}
