package com.mitera.directhires.module.my.entity;

import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.User;

import java.io.Serializable;
import java.util.List;

public class FavouriteResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public JobItem jobItem;
    public BossItem bossItem;

    public static class JobItem implements Serializable {
        private static final long serialVersionUID = 1L;
        public int jobCount;
        public List<Job> jobList;

        public int page;
        public boolean hasNext;

        public int getPage() {
            return page;
        }

        public boolean hasNext() {
            return hasNext;
        }

        public List<Job> getJobList() {
            return jobList;
        }
    }

    public static class BossItem implements Serializable {
        private static final long serialVersionUID = 1L;
        public int bossCount;
        public List<User> bossList;

        public int page;
        public boolean hasNext;

        public int getPage() {
            return page;
        }

        public boolean hasNext() {
            return hasNext;
        }

        public List<User> getBossList() {
            return bossList;
        }
    }
}
