/*
 * Phone-card pack shop built on CardPackShopAct. Views are bound with ButterKnife, packs load with
 * subtype 0, and the selected pack's name, current price and original price fill the header. A
 * local count, starting at 1, is sent as amount when either buy button is tapped. The agreement
 * link opens a help page under the API base URL.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.cardticket.adapter.SpeedCallTelCardAdapter;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.views.MScrollView;
import com.monch.lbase.net.Params;

import net.api.CouponListResponse.CouponItem;

/**
 * 极速电话卡: 选一个礼包, 购买数量可加减, 微信支付购买, 可看支付协议
 */
public class SpeedCallTelCardAct extends CardPackShopAct {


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

    /**
     * Purchase quantity: the minus button never takes it below 1, and the plus button has no upper
     * bound.
     */
    private int count = 1;
    private final SpeedCallTelCardAdapter adapter = new SpeedCallTelCardAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_call_tel_card);
        ButterKnife.bind(this);
        mTvCount.setText(String.valueOf(count));
        // setContentView and ButterKnife.bind must come first, because setUpPacks uses the bound
        // list view and each later selection calls show, which writes to bound text views.
        setUpPacks(mListView, adapter, 0);
    }

    @Override
    protected void show(CouponItem item) {
        mTip1.setText(item.name);
        // &yen; is an HTML entity, so Html.fromHtml turns it into the yen sign in front of the
        // price; a null price is formatted as the text "null".
        mTvMoney.setText(Html.fromHtml(String.format("&yen;%s", item.currentPrice)));
        mTvMoneyOri.setText(Html.fromHtml(String.format("&yen;%s", item.originPrice)));
    }

    @OnClick({R.id.tv_2_buy, R.id.lin_second, R.id.ll_go_pay, R.id.tv_minus, R.id.tv_plus, R.id.tv_pay_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_minus:
                // Example: at 1, minus leaves the count at 1 but still redraws the text.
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
                Params params = new Params();
                // The quantity goes as a string under amount; buy adds packId to these same
                // Params.
                params.put("amount", String.valueOf(count));
                buy(params);
                break;
            case R.id.tv_pay_agreement:
                // The URL is built from the base URL as configured at the moment of the click.
                WebViewActivity.start(this, ApiUrls.getBaseUrl() + "/pay/wap/help");
                break;
            default:
                break;
        }
    }
}
