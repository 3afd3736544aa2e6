/*
 * Refresh-card pack shop on top of CardPackShopAct. onCreate finds the buy button and the list,
 * then loads packs of the subtype passed as coupons_select_type. show writes the selected pack's
 * current price into the button text, and a tap buys with no extra params.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.cardticket.adapter.SuperRefreshCardShopAdapter;
import com.monch.lbase.net.Params;

import net.api.CouponListResponse.CouponItem;

/**
 * 超级刷新卡商城: 打开时带着来源 from, 或要买的礼包 pack; 选一个礼包, 微信支付购买
 */
public class SuperRefreshCardShopAct extends CardPackShopAct implements View.OnClickListener {

    private final SuperRefreshCardShopAdapter adapter = new SuperRefreshCardShopAdapter();
    private TextView mTv2Buy;

    public static void start(Activity activity, String from) {
        Intent intent = new Intent(activity, SuperRefreshCardShopAct.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * pack chooses the pack that is selected first, by id, and coupons_select_type becomes the
     * subtype of the pack request.
     */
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
        mTv2Buy = (TextView) findViewById(R.id.tv_2_buy);
        mTv2Buy.setOnClickListener(this);
        // When the shop is opened through start(activity, from), the extra is absent and the
        // subtype is -1.
        setUpPacks((ListView) findViewById(R.id.list_view), adapter, getIntent().getIntExtra("coupons_select_type", -1));
    }

    @Override
    protected void show(CouponItem item) {
        // Example: a currentPrice of "30" makes the button read 微信支付30元.
        mTv2Buy.setText(String.format("微信支付%s元", item.currentPrice));
    }

    @Override
    public void onClick(View view) {
        // Every click this listener gets starts a purchase; it is registered only on the buy
        // button.
        buy(new Params());
    }
}
