/*
 * Filters the logged-in boss's published job list down to online jobs and answers whether any of
 * them is part-time; hasOnlinePartJob builds on getOnlineJobs.
 */
package com.mitera.directhires.module.bossAuth.auth;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.Job;

import java.util.Iterator;
import java.util.List;

public class OnlineJobUtil {

    public static final String TAG = "c";

    //-- 获取在线职位列表(过滤非在线职位)
    public static List<Job> getOnlineJobs() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            // Null, not an empty list, stands for no user, no boss data or no jobs; a list whose
            // jobs are all offline comes back empty.
            return null;
        }

        if (userBean.userBoss == null) {
            return null;
        }

        List<Job> onlineJobList = userBean.userBoss.pubJobList;
        if (onlineJobList == null) {
            return null;
        }

        if (onlineJobList.isEmpty()) {
            return null;
        }

        // Removal goes through the iterator, which avoids the ConcurrentModificationException a
        // for-each removal would raise, and it edits userBoss.pubJobList itself, so later reads of
        // that list see only online jobs.
        Iterator<Job> iterator = onlineJobList.iterator();
        while (iterator.hasNext()) {
            Job job = iterator.next();

            if (!job.isOnline()) {
                iterator.remove();
            }
        }

        return onlineJobList;
    }

    //-- 是否有在线兼职
    public static boolean hasOnlinePartJob() {
        List<Job> onlinejoblist = OnlineJobUtil.getOnlineJobs();
        if (onlinejoblist == null) {
            return false;
        }
        if (onlinejoblist.size() == 0) {
            return false;
        }
        for (Job item : onlinejoblist) {
            if (item.isPart()) {
                return true;
            }
        }
        return false;
    }

}
