package com.mitera.directhires.module.cardticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.cardticket.adapter.SpeedCallTelCardAdapter;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.views.MScrollView;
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
 * 极速电话卡: 选一个礼包, 购买数量可加减, 微信支付购买, 可看支付协议
 */
public class SpeedCallTelCardAct extends BaseActivity implements AdapterView.OnItemClickListener {

    /** 下单的商品类型: 礼包 (packId) */
    private static final int PAY_TYPE = 4;


    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_2_buy)
    TextView mTv2Buy;
    @BindView(R.id.scroll_view)
    MScrollView mScrollView;
    @BindView(R.id.tv_tip_sub)
    TextView mTvTipSub;
    @BindView(R.id.lin_second)
    View mLinSecond;
    @BindView(R.id.iv_fast_call)
    ImageView mIvFastCall;
    @BindView(R.id.iv_loading_view)
    SimpleDraweeView mLoadingView;
    @BindView(R.id.iv_icon)
    SimpleDraweeView mIvIcon;
    @BindView(R.id.tip1)
    TextView mTip1;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money_ori)
    TextView mTvMoneyOri;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rel_agreement)
    View mRelAgreement;
    @BindView(R.id.tv_discount_pay)
    TextView tvDiscountPay;
    @BindView(R.id.tv_more_set)
    TextView mTvMoreSet;
    @BindView(R.id.title_bar)
    GCommonTitleBar mGCommonTitleBar;
    @BindView(R.id.tv_bottom_hint_coupon)
    TextView mTvBottomHintCoupon;

    private int count = 1;
    private final SpeedCallTelCardAdapter adapter = new SpeedCallTelCardAdapter();
    private CouponItem selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_call_tel_card);
        ButterKnife.bind(this);
        mTvCount.setText(String.valueOf(count));
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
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
                for (CouponItem item : data.resp.result) {
                    if (selected == null && item.selected == 1) select(item);
                }
                if (selected == null && !data.resp.result.isEmpty()) select(data.resp.result.get(0));
            }

            @Override
            public void onError(ErrorReason reason) {
                if (reason != null) T.ss(reason.getErrReason());
            }
        });
        HttpExecutor.execute(request);
    }

    private void select(CouponItem item) {
        for (Object o : adapter.getItemList()) {
            ((CouponItem) o).selected = o == item ? 1 : 0;
        }
        selected = item;
        adapter.notifyDataSetChanged();
        mTip1.setText(item.name);
        mTvMoney.setText(Html.fromHtml(String.format("&yen;%s", item.currentPrice)));
        mTvMoneyOri.setText(Html.fromHtml(String.format("&yen;%s", item.originPrice)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        select((CouponItem) adapter.getItem(position));
    }

    private void buy() {
        if (selected == null) return;
        Params params = new Params();
        params.put("packId", String.valueOf(selected.id));
        params.put("amount", String.valueOf(count));
        WxPayManager.getInstance(this).createOrder(PAY_TYPE, params, new WxPayManager.WxOrderCallback() {
            @Override
            public void onOrderCreated(String orderId, String goodsDesc, int payChannel) {
                WxPayManager.getInstance(SpeedCallTelCardAct.this).startPay(SpeedCallTelCardAct.this, orderId,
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

    @OnClick({R.id.tv_2_buy, R.id.lin_second, R.id.ll_go_pay, R.id.tv_minus, R.id.tv_plus, R.id.tv_pay_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_minus:
                if (count > 1) {
                    count--;
                }
                mTvCount.setText(String.valueOf(count));
                break;
            case R.id.tv_plus:
                count++;
                mTvCount.setText(String.valueOf(count));
                break;
            case R.id.tv_2_buy:
            case R.id.ll_go_pay:
                buy();
                break;
            case R.id.tv_pay_agreement:
                WebViewActivity.start(this, ApiUrls.getBaseUrl() + "/pay/wap/help");
                break;
            default:
                break;
        }
    }
}
