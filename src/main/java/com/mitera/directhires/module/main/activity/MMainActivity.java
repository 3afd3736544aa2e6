package com.mitera.directhires.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 主页 (MainActivity) 的另一个名字: 回到主页的某个 tab
 */
public final class MMainActivity {

    public static final int TAB_FIND = 0;

    private MMainActivity() {
    }

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", String.valueOf(tab));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
