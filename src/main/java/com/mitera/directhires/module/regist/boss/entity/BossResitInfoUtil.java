/*
 * A process-wide singleton holds the one BossResitInfoEntity shared by the registration steps.
 * initBossResitInfoEntityFromSp swaps in the copy stored as JSON for the current uid, or a fresh
 * entity when nothing is stored. References to the old entity are then stale.
 */
package com.mitera.directhires.module.regist.boss.entity;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.mitera.directhires.account.LoginManager;
import com.monch.lbase.util.SP;

// 厂长注册资料: one entity for the registration steps, saved by them in SP under "regist_boss_info_<uid>"
public class BossResitInfoUtil {

    private static final BossResitInfoUtil INSTANCE = new BossResitInfoUtil();

    private BossResitInfoEntity entity = new BossResitInfoEntity();

    public static BossResitInfoUtil getInstance() {
        return INSTANCE;
    }

    public BossResitInfoEntity getBossResitInfoEntity() {
        return entity;
    }

    public void initBossResitInfoEntityFromSp() {
        String json = SP.get().getString("regist_boss_info_" + LoginManager.getUid(), "");
        BossResitInfoEntity saved = null;
        if (!TextUtils.isEmpty(json)) {
            saved = new Gson().fromJson(json, BossResitInfoEntity.class);
        }
        entity = saved != null ? saved : new BossResitInfoEntity();
    }
}
