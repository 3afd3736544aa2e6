/*
 * Adapts ImagePickUtils' album selection callback to BossBaseInfoAct by passing the selected path,
 * together with the activity held since construction, to its static onAlbumResult.
 */
package com.mitera.directhires.module.my.activity;

import com.mitera.directhires.utils.ImagePickUtils;

public final class BossBaseInfoSelectCallback implements ImagePickUtils.SelectCallback {
    private final BossBaseInfoAct act;

    public BossBaseInfoSelectCallback(BossBaseInfoAct act) {
        this.act = act;
    }

    public final void onSelectCallback(String path) {
        BossBaseInfoAct.onAlbumResult(act, path);
    }
}
