/*
 * Forwards a camera result from ImagePickUtils to BossBaseInfoAct's static onCameraResult, passing
 * the activity given at construction along with the returned path.
 */
package com.mitera.directhires.module.my.activity;

import com.mitera.directhires.utils.ImagePickUtils;

public final class BossBaseInfoTakeCallback implements ImagePickUtils.TakeCallback {
    private final BossBaseInfoAct act;

    public BossBaseInfoTakeCallback(BossBaseInfoAct act) {
        this.act = act;
    }

    public final void onTakeCallback(String path) {
        BossBaseInfoAct.onCameraResult(act, path);
    }
}
