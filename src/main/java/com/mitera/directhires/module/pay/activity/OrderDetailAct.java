package com.mitera.directhires.module.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 订单详情: 订单号 headerNum
 */
public class OrderDetailAct extends BaseActivity {

    public static void start(Context context, String headerNum, long couponId, int status) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailAct.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("headerNum", headerNum);
        intent.putExtra("couponId", couponId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        TextView tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvOrderNo.setText(getIntent().getStringExtra("headerNum"));
    }
}
