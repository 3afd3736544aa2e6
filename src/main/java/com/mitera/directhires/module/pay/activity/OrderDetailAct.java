/*
 * Shows one order's details. The order number from the launching Intent appears at once, and the
 * title, amount, status and time follow when an OrderDetailRequest for that number answers.
 */
package com.mitera.directhires.module.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.OrderDetailRequest;
import net.api.OrderDetailResponse;
import net.callback.ApiCallback;

/**
 * 订单详情: 订单号 headerNum 的商品、金额、状态和下单时间
 */
public class OrderDetailAct extends BaseActivity {

    public static void start(Context context, String headerNum, long couponId, int status) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailAct.class);
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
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
        // Set before the request so the number is visible while the details load.
        tvOrderNo.setText(getIntent().getStringExtra("headerNum"));
        OrderDetailRequest request = new OrderDetailRequest(new ApiCallback<OrderDetailResponse>() {
            @Override
            public void onSuccess(ApiData<OrderDetailResponse> data) {
                OrderDetailResponse order = data == null ? null : data.resp;
                // A response with no body leaves the four detail fields at their layout defaults.
                if (order == null) return;
                ((TextView) findViewById(R.id.tv_order_title)).setText(order.title);
                ((TextView) findViewById(R.id.tv_order_amount)).setText(order.amount);
                ((TextView) findViewById(R.id.tv_order_status)).setText(order.statusDesc);
                ((TextView) findViewById(R.id.tv_order_time)).setText(order.createTime);
            }

            @Override
            public void onError(ErrorReason reason) {
                // Errors only show a toast, and the screen stays open.
                if (reason != null) T.ss(reason.getErrReason());
            }
        });
        // Set before execute because the request carries it to the server.
        request.headerNum = getIntent().getStringExtra("headerNum");
        HttpExecutor.execute(request);
    }
}
