/*
 * Forwards the path passed to the image-pick utility's take callback to the static handler on the
 * activity supplied at construction.
 */
package com.mitera.directhires.module.regist.boss;

import com.mitera.directhires.utils.ImagePickUtils;

public final class BossRegistInfoTakeCallback implements ImagePickUtils.TakeCallback {
    private final BossRegistInfoAct act;

    public BossRegistInfoTakeCallback(BossRegistInfoAct act) {
        this.act = act;
    }

    @Override
    public final void onTakeCallback(String imagePath) {
        // The path goes on exactly as received.
        BossRegistInfoAct.handleTake(act, imagePath);
    }
}
