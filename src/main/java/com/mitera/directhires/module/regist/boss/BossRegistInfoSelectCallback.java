/*
 * Forwards the path passed to the image-pick utility's select callback to the static handler on
 * the activity supplied at construction.
 */
package com.mitera.directhires.module.regist.boss;

import com.mitera.directhires.utils.ImagePickUtils;

public final class BossRegistInfoSelectCallback implements ImagePickUtils.SelectCallback {
    private final BossRegistInfoAct act;

    public BossRegistInfoSelectCallback(BossRegistInfoAct act) {
        this.act = act;
    }

    @Override
    public final void onSelectCallback(String selectedPath) {
        // The path goes on exactly as received.
        BossRegistInfoAct.handleSelect(act, selectedPath);
    }
}
