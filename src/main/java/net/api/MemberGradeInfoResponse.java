/*
 * Holds a reply with a greySwitch flag and two Combo objects, normal and super, each a Discount
 * plus a list of MemberGradeInfoItem grades. It extends Response, so it also carries the
 * resultCode and message that Response declares. All fields are private with getters and no
 * setters, so code outside the class can read but not change them; the nested types implement
 * Serializable while this outer class does not.
 */
package net.api;

import com.mitera.directhires.module.member.entity.MemberGradePriceItem;

import java.io.Serializable;
import java.util.List;

import net.base.Response;

/** The membership grades on sale, normal and super. */
public class MemberGradeInfoResponse extends Response {
    private boolean greySwitch;
    /**
     * A combo left unset stays null, so getNormalCombo and getSuperCombo can return null and
     * callers need to check before reading it.
     */
    private Combo normalCombo;
    private Combo superCombo;

    public boolean isGreySwitch() {
        return greySwitch;
    }

    public Combo getNormalCombo() {
        return normalCombo;
    }

    public Combo getSuperCombo() {
        return superCombo;
    }

    public static class Combo implements Serializable {
        private Discount discount;
        private List<MemberGradeInfoItem> memberGradeInfos;

        public List<MemberGradeInfoItem> getMemberGradeInfos() {
            return memberGradeInfos;
        }

        public Discount getDiscount() {
            return discount;
        }
    }

    /**
     * Wraps one activityInfo string, null when not set.
     */
    public static class Discount implements Serializable {
        private String activityInfo;

        public String getActivityInfo() {
            return activityInfo;
        }
    }

    /**
     * One grade: its type and name, counts for adding friends, job updates, job posts and calls,
     * and its own price list; counts left unset read as 0.
     */
    public static class MemberGradeInfoItem implements Serializable {
        private int type;
        private String name;
        private int perDayAddFriendCount;
        private int addFriendCount;
        private int perDayJobUpdateCount;
        private int perDayJobPostCount;
        private int jobPostCount;
        private int callCount;
        private int jobUpdateCountMoreThanOtherBoss;
        private List<MemberGradePriceItem> memberComboItems;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getPerDayAddFriendCount() {
            return perDayAddFriendCount;
        }

        public int getAddFriendCount() {
            return addFriendCount;
        }

        public int getPerDayJobUpdateCount() {
            return perDayJobUpdateCount;
        }

        public int getPerDayJobPostCount() {
            return perDayJobPostCount;
        }

        public int getJobPostCount() {
            return jobPostCount;
        }

        public int getCallCount() {
            return callCount;
        }

        public int getJobUpdateCountMoreThanOtherBoss() {
            return jobUpdateCountMoreThanOtherBoss;
        }

        public List<MemberGradePriceItem> getMemberComboItems() {
            return memberComboItems;
        }
    }
}
