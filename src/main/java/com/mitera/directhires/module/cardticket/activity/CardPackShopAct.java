/*
 * Base activity for pack shops. A subclass calls setUpPacks once from onCreate; that builds the
 * SingleSelection over the adapter's list, registers the payment-result receiver and requests the
 * packs of one subtype. When the response arrives, the items are appended and a selection is made,
 * and each selection reaches the subclass through show. buy sends the chosen pack id, together
 * with the subclass's extra params, to WxPayManager. The receiver finishes the activity when the
 * broadcast reports payStatus 0, and onDestroy unregisters it.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.DeprecatedHolderAdapter;
import com.mitera.directhires.base.SingleSelection;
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

import java.util.List;

/**
 * 卡的礼包商城 (极速电话卡, 超级刷新卡): 加载在售的礼包, 选中带来的 pack (没有时服务端选中的, 再没有第一个),
 * 微信支付下单买选中的礼包, 支付成功后关闭
 */
public abstract class CardPackShopAct extends BaseActivity implements AdapterView.OnItemClickListener {

    /** 下单的商品类型: 礼包 (packId) */
    private static final int PAY_TYPE = 4;

    /**
     * Assigned only in setUpPacks, so onItemClick and buy depend on setUpPacks having run first.
     */
    SingleSelection<CouponItem> packs;

    /** 选中的礼包显示出来 (价格, 按钮上的金额) */
    protected abstract void show(CouponItem item);

    /** 礼包列表接上 adapter, 等支付结果, 加载 subtype 类的礼包 */
    @SuppressWarnings("unchecked")
    protected void setUpPacks(ListView listView, final DeprecatedHolderAdapter adapter, int subtype) {
        // The cast through List<?> changes only the static type, so it relies on the adapter
        // holding CouponItems.
        packs = new SingleSelection<CouponItem>(adapter, (List<CouponItem>) (List<?>) adapter.getItemList()) {
            @Override
            protected void show(CouponItem item) {
                CardPackShopAct.this.show(item);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Paired with the unregister in onDestroy, so the receiver is active for the rest of this
        // activity's life.
        BroadcastManager.getInstance().registerReceiverForAction(this, payResultReceiver, "action.wx.pay.result.ok.finish");
        CouponListRequest request = new CouponListRequest(new ApiCallback<CouponListResponse>() {
            @Override
            public void onSuccess(ApiData<CouponListResponse> data) {
                // A response with no body or no result list appends nothing and makes no
                // selection.
                if (data == null || data.resp == null || data.resp.result == null) return;
                adapter.addItems(data.resp.result);
                // The pack extra is compared with each item id converted to a string. Example:
                // pack "12" matches an item whose id is 12. With no extra, pack is null, equals
                // returns false, and no item matches.
                String pack = getIntent().getStringExtra("pack");
                for (CouponItem item : data.resp.result) {
                    if (String.valueOf(item.id).equals(pack)) packs.select(item);
                }
                // Runs after the loop whether or not an item matched the pack extra.
                packs.selectDefault();
            }

            @Override
            public void onError(ErrorReason reason) {
                // A null reason shows no toast.
                if (reason != null) T.ss(reason.getErrReason());
            }
        });
        request.subtype = subtype;
        HttpExecutor.execute(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().unregisterReceiver(this, payResultReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition resolves the item through the list view itself, so the position is
        // counted the same way the list counts its rows.
        packs.select((CouponItem) parent.getItemAtPosition(position));
    }

    /** 微信支付下单买选中的礼包; params 里是别的参数 (如数量) */
    protected void buy(Params params) {
        // With nothing selected, buy returns before creating any order.
        if (packs.get() == null) return;
        params.put("packId", String.valueOf(packs.get().id));
        // The order is created first; only its callback starts the payment, with the order id,
        // description and channel it returned, and PAY_TYPE again as a string.
        WxPayManager.getInstance(this).createOrder(PAY_TYPE, params, new WxPayManager.WxOrderCallback() {
            @Override
            public void onOrderCreated(String orderId, String goodsDesc, int payChannel) {
                WxPayManager.getInstance(CardPackShopAct.this).startPay(CardPackShopAct.this, orderId,
                        goodsDesc, payChannel, "", String.valueOf(PAY_TYPE));
            }
        });
    }

    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without payStatus reads as -1, so only an explicit 0 counts as success;
            // any other status leaves the shop open.
            if (intent.getIntExtra("payStatus", -1) == 0) {
                T.ss("购买成功，已放入我的直聘卡");
                finish();
            }
        }
    };
}
