/*
 * Menu activity for buying cards. onCreate wires five text views to the one onClick handler, which
 * opens the matching shop or list screen. It passes this activity's TAG as the source wherever the
 * target's starter accepts one. launch and start both build an explicit intent; start also adds
 * fromChat and from extras, which onCreate here does not read.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.giftpacks.GiftPacksAct;

/**
 * 直聘卡商城: 各种直聘卡的购买页 (畅聊卡、超级刷新卡、极速电话卡、电话礼包) 和我的直聘卡
 */
public class CardCouponsShopAct extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CardCouponsShopAct";

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CardCouponsShopAct.class);
        // Starting an activity from a context that is not an Activity, such as an application
        // context or a service, needs FLAG_ACTIVITY_NEW_TASK; an Activity context keeps its
        // current task.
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
        findViewById(R.id.tv_chat_card).setOnClickListener(this);
        findViewById(R.id.tv_refresh_card).setOnClickListener(this);
        findViewById(R.id.tv_speed_call_card).setOnClickListener(this);
        findViewById(R.id.tv_gift_packs).setOnClickListener(this);
        findViewById(R.id.tv_my_cards).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The handler is chosen by the clicked view's id; a click from a view with no case here
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_chat_card:
                ChatingCardAct.start(this, TAG);
                break;
            case R.id.tv_refresh_card:
                SuperRefreshCardShopAct.start(this, TAG);
                break;
            case R.id.tv_speed_call_card:
                // The phone-card shop and the gift packs screen get a plain intent with no source
                // extra, unlike the other three targets.
                startActivity(new Intent(this, SpeedCallTelCardAct.class));
                break;
            case R.id.tv_gift_packs:
                startActivity(new Intent(this, GiftPacksAct.class));
                break;
            case R.id.tv_my_cards:
                MyCardCouponsAct.startFrom(this, TAG);
                break;
        }
    }
}
