/*
 * Shows the screen for a payment whose success has not been confirmed. It opens in a paying state.
 * It switches to a querying state when a PayResultEvent arrives or the second-pay button is
 * tapped, then posts WxPayManager's detail id to the order-pay-detail endpoint, and
 * PayResultFailActOrderDetailCallback receives the reply. The static updatePayStatus lets classes
 * in the package switch the view between the paying and failed layouts.
 */
package com.mitera.directhires.module.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.giftpacks.entity.PackDecrVO;
import com.mitera.directhires.module.member.entity.MemberPaySuccessBean;
import com.mitera.directhires.module.pay.event.PayResultEvent;
import com.mitera.directhires.module.pay.entity.PayFinishOrderInfo;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.monch.lbase.net.Params;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayResultFailAct extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_repay)
    TextView tvRepay;
    @BindView(R.id.tv_second_pay)
    TextView tvSecondPay;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    public PayFinishOrderInfo payFinishOrderInfo;
    public PackDecrVO packDecrInfo;
    public MemberPaySuccessBean memberPaySuccessInfo;

    /**
     * A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity, so the
     * flag is added only in that case. headerNum and couponId travel as extras for the repay
     * button.
     */
    public static void start(Context context, String headerNum, long couponId){
        Intent intent = new Intent();
        intent.setClass(context, PayResultFailAct.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("headerNum", headerNum);
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }
    public String outTradeNo;
    private String headerNum;
    private long couponId;

    static void updatePayStatus(PayResultFailAct act, boolean paying) {
        act.updatePayStatus(paying);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_fail);
        ButterKnife.bind(this);

        headerNum = getIntent().getStringExtra("headerNum");
        // couponId falls back to -1 when the extra is missing, and that value is what repay then
        // receives.
        couponId = getIntent().getLongExtra("couponId", -1);
        // The screen starts in the paying state, with repay, second-pay and help hidden until a
        // failure is shown.
        updatePayStatus(true);
        // This registration pairs with the unregister in onDestroy. PayResultEvent is delivered on
        // the main thread because the handler changes views.
        EventBus.getDefault().register(this);
        tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvHelp.getPaint().setAntiAlias(true);
        tvHelp.setOnClickListener(new PayResultFailActHelpClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        showQueryingState();
        // The query runs only when WxPayManager holds a non-empty detailId. Otherwise the querying
        // text stays on screen and no request is sent.
        if (event != null && !TextUtils.isEmpty(WxPayManager.from(this).detailId)) {
            queryOrderDetail(WxPayManager.from(this).detailId);
        }
    }

    /**
     * true shows the paying layout with every action hidden. false shows the failure layout with
     * repay, second-pay and help visible. Each branch logs its own analytics event.
     */
    private void updatePayStatus(boolean paying){
        if(paying) {
            AnalyticsUtils.trackEvent("order_paying_page");
            tvTitle.setText("订单：支付中");
            ivIcon.setImageResource(R.mipmap.icon_pay_result_ing);
            tvTip.setText("正在支付中……");
            tvRepay.setVisibility(View.GONE);
            tvSecondPay.setVisibility(View.GONE);
            tvHelp.setVisibility(View.GONE);
        } else {
            AnalyticsUtils.trackEvent("order_pay_fail");
            tvTitle.setText("订单：未支付成功");
            ivIcon.setImageResource(R.mipmap.icon_pay_result_fail);
            tvTip.setText("未检测到支付成功");
            tvRepay.setVisibility(View.VISIBLE);
            tvSecondPay.setVisibility(View.VISIBLE);
            tvHelp.setVisibility(View.VISIBLE);
        }
    }

    private void showQueryingState(){
        tvTitle.setText("支付结果");
        ivIcon.setImageResource(R.mipmap.icon_pay_result_ing);
        tvTip.setText("正在查询支付结果中……");
        tvRepay.setVisibility(View.GONE);
        tvSecondPay.setVisibility(View.GONE);
        tvHelp.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_repay, R.id.tv_second_pay, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_repay:
                WxPayManager.from(this).repay(headerNum, couponId);
                break;
            case R.id.tv_second_pay:
                // Without a detail id nothing happens, so no progress dialog is opened that would
                // then be left showing.
                if(!TextUtils.isEmpty(WxPayManager.from(this).detailId)){
                    showProgressDialog("正在加载中...");
                    queryOrderDetail(WxPayManager.from(this).detailId);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    protected void queryOrderDetail(String detailId) {
        // The empty check also covers subclasses, which can call this protected method without the
        // guards used by onEvent and onClick.
        if(TextUtils.isEmpty(detailId)) return;

        String apiName = ApiUrls.URL_ORDER_PAY_DETAIL;
        Params params = new Params();
        params.put("detailId", detailId);
        // A new Request is built for each query, and the reply goes to a callback that holds this
        // activity.
        Request request = new Request("xxx");
        request.post(apiName, Request.buildCommonParams(apiName, params), new PayResultFailActOrderDetailCallback(this));
    }
}
