/*
 * Shows an order number and amount; confirming posts a CouponChooseEvent on the default EventBus
 * and closes this screen. Whichever subscriber receives the event carries on from there.
 */
package com.mitera.directhires.module.resumesend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 解锁简历的订单 orderId (amount 份): 确认后以不用券通知解锁页去支付
 */
public class ResumeCouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order number and amount arrive as string extras; a missing one leaves its text view
        // blank, since setText(null) shows nothing.
        setContentView(R.layout.activity_resume_coupon);
        ((TextView) findViewById(R.id.tv_order_no)).setText(getIntent().getStringExtra("orderId"));
        ((TextView) findViewById(R.id.tv_amount)).setText(getIntent().getStringExtra("amount"));
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CouponChooseEvent());
                finish();
            }
        });
    }
}
