/*
 * Serializable result of a member payment: the expire time as a string and the old and new grade
 * items. Serializing it succeeds only if MemberGradeInfoItem is itself serializable.
 */
package com.mitera.directhires.module.member.entity;

import net.api.MemberGradeInfoResponse;

import java.io.Serializable;

public class MemberPaySuccessBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String expireTime;
    public MemberGradeInfoResponse.MemberGradeInfoItem newMemberCombo;
    public MemberGradeInfoResponse.MemberGradeInfoItem oldMemberCombo;

    public String getExpireTime() {
        return expireTime;
    }

    public MemberGradeInfoResponse.MemberGradeInfoItem getNewMemberCombo() {
        return newMemberCombo;
    }

    public MemberGradeInfoResponse.MemberGradeInfoItem getOldMemberCombo() {
        return oldMemberCombo;
    }
}
