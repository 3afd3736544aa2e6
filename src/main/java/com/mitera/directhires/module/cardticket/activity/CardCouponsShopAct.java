package com.mitera.directhires.module.cardticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 直聘卡商城
 */
public class CardCouponsShopAct extends BaseActivity {
    public static final String TAG = "CardCouponsShopAct";

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CardCouponsShopAct.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, boolean fromChat, String from) {
        Intent intent = new Intent();
        intent.setClass(context, CardCouponsShopAct.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_coupons_shop);
    }
}
