/*
 * Holds two static dialog-list slots; checkJobPostAuth clears and refills pendingDialogInfoList
 * from each check reply.
 */
package com.mitera.directhires.module.bossAuth.auth;

import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogInfoListRes;

public class BossAuthDialogCache {

    public static BossAuthDialogInfoListRes dialogInfoList;

    //发布职位校验-接口请求结果
    public static BossAuthDialogInfoListRes pendingDialogInfoList;
}
