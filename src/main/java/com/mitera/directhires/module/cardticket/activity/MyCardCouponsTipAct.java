package com.mitera.directhires.module.cardticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.monch.lbase.util.SP;

/**
 * A tip screen that fades in and out and closes on any click routed to onClick. It also counts how
 * often it has been shown to the logged-in user. The count is kept in SP under TAG followed by the
 * user id, so each user has a separate counter.
 */
public class MyCardCouponsTipAct extends AppCompatActivity {
    public static final String TAG = "MyCardCouponsTipAct";

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyCardCouponsTipAct.class);
        activity.startActivity(intent);
    }

    /**
     * Overriding finish puts the fade transition on every path that closes the screen, including
     * onClick.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies the same fade on entry as finish uses on exit.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBar(this, false, true, 0);
        setContentView(R.layout.activity_my_card_coupons_tip);
        // Counts how often this tip has been shown to the current user
        int value = SP.get().getInt(TAG + LoginManager.getUid());
        // A read-then-write increment, so for example a stored 2 becomes 3 each time this screen
        // is created.
        SP.get().putInt(TAG + LoginManager.getUid(), value + 1);
    }

}
