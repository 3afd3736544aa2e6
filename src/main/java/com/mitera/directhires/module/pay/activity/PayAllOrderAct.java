/*
 * Hosts PayAllOrderFragment under a titled bar with a back button, and is started through
 * ActivityNavigator.
 */
package com.mitera.directhires.module.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.pay.fragment.PayAllOrderFragment;

/**
 * 我的订单: 全部订单 (PayAllOrderFragment) 的界面
 */
public class PayAllOrderAct extends BaseActivity {

    public static void start(Context context) {
        ActivityNavigator.startActivity(context, new Intent(context, PayAllOrderAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_all_order);
        setTitleWithBack("我的订单", true);
        // On recreation the FragmentManager restores the fragment by itself, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_orders, PayAllOrderFragment.newInstance()).commit();
        }
    }
}
