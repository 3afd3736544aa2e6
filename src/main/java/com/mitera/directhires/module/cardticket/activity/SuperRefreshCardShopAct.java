package com.mitera.directhires.module.cardticket.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.cardticket.adapter.SuperRefreshCardShopAdapter;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.CouponListRequest;
import net.api.CouponListResponse;
import net.api.CouponListResponse.CouponItem;
import net.callback.ApiCallback;

/**
 * 超级刷新卡商城: 打开时带着来源 from, 或要买的礼包 pack; 选一个礼包, 微信支付购买
 */
public class SuperRefreshCardShopAct extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /** 下单的商品类型: 礼包 (packId) */
    private static final int PAY_TYPE = 4;

    private final SuperRefreshCardShopAdapter adapter = new SuperRefreshCardShopAdapter();
    private TextView mTv2Buy;
    private CouponItem selected;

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
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        mTv2Buy = (TextView) findViewById(R.id.tv_2_buy);
        mTv2Buy.setOnClickListener(this);
        BroadcastManager.getInstance().registerReceiverForAction(this, payResultReceiver, "action.wx.pay.result.ok.finish");
        loadPacks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().unregisterReceiver(this, payResultReceiver);
    }

    private void loadPacks() {
        CouponListRequest request = new CouponListRequest(new ApiCallback<CouponListResponse>() {
            @Override
            public void onSuccess(ApiData<CouponListResponse> data) {
                if (data == null || data.resp == null || data.resp.result == null) return;
                adapter.addItems(data.resp.result);
                String pack = getIntent().getStringExtra("pack");
                for (CouponItem item : data.resp.result) {
                    if (String.valueOf(item.id).equals(pack) || (selected == null && item.selected == 1)) {
                        select(item);
                    }
                }
                if (selected == null && !data.resp.result.isEmpty()) select(data.resp.result.get(0));
            }

            @Override
            public void onError(ErrorReason reason) {
                if (reason != null) T.ss(reason.getErrReason());
            }
        });
        request.subtype = getIntent().getIntExtra("coupons_select_type", -1);
        HttpExecutor.execute(request);
    }

    private void select(CouponItem item) {
        for (Object o : adapter.getItemList()) {
            ((CouponItem) o).selected = o == item ? 1 : 0;
        }
        selected = item;
        adapter.notifyDataSetChanged();
        mTv2Buy.setText(String.format("微信支付%s元", item.currentPrice));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        select((CouponItem) adapter.getItem(position));
    }

    @Override
    public void onClick(View view) {
        if (selected == null) return;
        Params params = new Params();
        params.put("packId", String.valueOf(selected.id));
        WxPayManager.getInstance(this).createOrder(PAY_TYPE, params, new WxPayManager.WxOrderCallback() {
            @Override
            public void onOrderCreated(String orderId, String goodsDesc, int payChannel) {
                WxPayManager.getInstance(SuperRefreshCardShopAct.this).startPay(SuperRefreshCardShopAct.this, orderId,
                        goodsDesc, payChannel, "", String.valueOf(PAY_TYPE));
            }
        });
    }

    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("payStatus", -1) == 0) {
                T.ss("购买成功，已放入我的直聘卡");
                finish();
            }
        }
    };
}
