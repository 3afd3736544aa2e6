package com.mitera.directhires.module.cardticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 超级刷新卡商城: 打开时带着来源 from, 或要买的礼包 pack
 */
public class SuperRefreshCardShopAct extends BaseActivity {

    public static void start(Activity activity, String from) {
        Intent intent = new Intent(activity, SuperRefreshCardShopAct.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String pack, int source, String couponId, int couponSelectType) {
        Intent intent = new Intent(activity, SuperRefreshCardShopAct.class);
        intent.putExtra("pack", pack);
        intent.putExtra("source", source);
        intent.putExtra("couponId", couponId);
        intent.putExtra("coupons_select_type", couponSelectType);
        activity.startActivity(intent);
    }

    public static void startForPack(Activity activity, String pack, int source, String couponId, int couponSelectType) {
        start(activity, pack, source, couponId, couponSelectType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_refresh_card_shop);
    }
}
