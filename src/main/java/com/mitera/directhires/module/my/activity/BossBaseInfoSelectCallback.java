package com.mitera.directhires.module.my.activity;

import com.mitera.directhires.utils.PhotoPickHelper;

public final class BossBaseInfoSelectCallback implements PhotoPickHelper.SelectCallback {
    private final BossBaseInfoAct act;

    public BossBaseInfoSelectCallback(BossBaseInfoAct act) {
        this.act = act;
    }

    public final void onSelectCallback(String path) {
        BossBaseInfoAct._lambda$FqnJ3oUXtxsPJDpvcneS_ctjlvo(act, path);
    }
}
