/*
 * Routes the title-bar back click through PartJobAct.onKeyDown with a synthetic back key-down
 * event, so both back paths share one handler.
 */
package com.mitera.directhires.module.my.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 标题栏的返回: 同返回键 (记时长、发 PartJobChangedEvent、关掉页面)
 */
public final class PartJobBackListener implements View.OnClickListener {

    private final PartJobAct act;

    public PartJobBackListener(PartJobAct act) {
        this.act = act;
    }

    @Override
    public final void onClick(View v) {
        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
