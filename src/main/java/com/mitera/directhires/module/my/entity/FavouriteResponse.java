/*
 * Serializable response holding two paged lists, one of Jobs and one of Users. Each nested class
 * has the same shape: a total count, a list, a page number and a hasNext flag. The getters return
 * the public fields unchanged, so a null list stays null.
 */
package com.mitera.directhires.module.my.entity;

import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.User;

import java.io.Serializable;
import java.util.ArrayList;

public class FavouriteResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public JobItem jobItem;
    public BossItem bossItem;

    public static class JobItem implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Stored separately rather than derived from jobList, so it need not equal jobList.size().
         */
        public int jobCount;
        public ArrayList<Job> jobList;

        public int page;
        public boolean hasNext;

        public int getPage() {
            return page;
        }

        public boolean hasNext() {
            return hasNext;
        }

        public ArrayList<Job> getJobList() {
            return jobList;
        }
    }

    public static class BossItem implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Stored separately rather than derived from bossList, so it need not equal
         * bossList.size().
         */
        public int bossCount;
        public ArrayList<User> bossList;

        public int page;
        public boolean hasNext;

        public int getPage() {
            return page;
        }

        public boolean hasNext() {
            return hasNext;
        }

        public ArrayList<User> getBossList() {
            return bossList;
        }
    }
}
