package net.api;

import java.util.List;

/** The sample descriptions of a job type. */
public class JobCodeResponse {
    public List<PartJobDescItem> jobDescList;

    public static class PartJobDescItem {
        public String jobDesc;
    }
}
