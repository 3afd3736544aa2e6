/*
 * Asks the server for member grade info and posts the result, parsed as MemberGradeInfoResponse,
 * to the given callback.
 */
package com.mitera.directhires.module.member.api;

import com.mitera.directhires.config.ApiUrls;

import net.api.MemberGradeInfoResponse;
import net.base.Callback;
import net.base.Request;

/**
 * 会员的等级和套餐 (普通版、特权版)
 */
public class MemberGradeApi {

    public static void requestMemberGradeInfo(Callback callback, int couponsSelectType, int payUpdate, String month) {
        Request<MemberGradeInfoResponse> request = new Request<>(ApiUrls.getBaseUrl() + "/api/member/gradeInfo",
                MemberGradeInfoResponse.class);
        // The int parameters are sent as decimal strings, e.g. 1 becomes "1".
        request.param("couponsSelectType", String.valueOf(couponsSelectType))
                .param("payUpdate", String.valueOf(payUpdate));
        // month is sent only when it is non-null; an empty string is still sent.
        if (month != null) {
            request.param("month", month);
        }
        request.execute(callback);
    }
}
