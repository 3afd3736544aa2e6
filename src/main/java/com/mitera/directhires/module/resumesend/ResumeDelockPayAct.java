/*
 * Loads a resume-unlock pack and the list of applications to unlock, lets the user tick entries,
 * prices the selection and places a WeChat Pay order for it. onCreate reads the intent extras,
 * binds the views, puts the adapter in delock mode, sends the DelockInfoRequest and starts a
 * one-second countdown tick. A successful response fills the rows' countdown fields and the pack
 * header. Each change in what is checked runs refreshSummary, which rebuilds geekSendCount through
 * calcTotalPrice; countGeeks and the tip text read that map afterwards. The buy button creates an
 * order and opens ResumeCouponActivity, and a later CouponChooseEvent confirms that order with or
 * without a coupon.
 */
package com.mitera.directhires.module.resumesend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.event.CouponUseSuccessEvent;
import com.mitera.directhires.module.pay.event.WxPaySuccessEvent;
import com.mitera.directhires.module.pay.wx.ErrorCode;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.module.resumesend.adapter.BMySendNewAdapter;
import com.mitera.directhires.module.resumesend.entity.ResumeGeekInfo;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ClickUtils;
import com.mitera.directhires.utils.DensityUtils;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.StartPageDispatcher;
import com.mitera.directhires.views.MScrollView;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.api.DelockInfo;
import net.api.DelockInfoRequest;
import net.api.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 过期解锁卡支付页面
 */

public class ResumeDelockPayAct extends BaseActivity implements AdapterView.OnItemClickListener{

    @BindView(R.id.title_iv_back)
    ImageView mTitleIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_title_p)
    View mViewTitleP;
    @BindView(R.id.view_title_bg)
    View mViewTitleBg;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_2_buy)
    TextView mTv2Buy;
    @BindView(R.id.iv_top_icon)
    SimpleDraweeView mIvTopIcon;
    @BindView(R.id.tv_tip_top)
    TextView tvTipTop;
    @BindView(R.id.tv_title_price1)
    TextView tvTitlePrice1;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.tv_title_price2)
    MTextView tvTitlePrice2;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.lin_fouth)
    LinearLayout mLinFouth;
    @BindView(R.id.rel_agreement)
    RelativeLayout mRelAgreement;
    @BindView(R.id.iv_loading)
    SimpleDraweeView mLoadingView;
    @BindView(R.id.scroll_view)
    MScrollView mScrollView;
    @BindView(R.id.tv_tip_sub)
    TextView mTvTipSub;

    /**
     * Title background alpha, reset to 0 on every scroll change and then raised linearly up to a
     * cap of 1.0.
     */
    float scrollAlpha = 0;
    float bottomAlpha = 0;

    /**
     * Starts from the "isSelectAll" intent extra, which is only applied once the pack info has
     * loaded; afterwards the select-all button and refreshSummary keep it in sync with the rows.
     */
    private boolean isSelectAll = false;


    private DelockInfo delockInfo;

    BMySendNewAdapter adapter;
    /**
     * -1 means the extra was absent; the request only carries a geekId when it differs from -1.
     */
    private long geekId = -1;



    /**
     * Closes the page when the pay-result broadcast arrives; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private void readIntent(){
        Intent intent=getIntent();
        // readIntent runs before the layout and the request, so geekId and isSelectAll are already
        // set when requestDelockInfo reads them.
        geekId=intent.getLongExtra("geekId",-1);

        isSelectAll=intent.getBooleanExtra("isSelectAll",false);
    }

    // 解析 hh:mm:ss 格式的过期时间，拆分为倒计时的时、分、秒
    private void fillEndTimes(List<ResumeGeekInfo> temps) {
        // A null or empty list returns before adapter.setData, so the adapter keeps its previous
        // data.
        if (temps == null) return;
        if (temps.size() == 0) return;

        int hh = 0;
        int mm = 0;
        int ss = 0;

        for (int i = 0; i < temps.size(); i++) {
            hh = 0;
            mm = 0;
            ss = 0;
            if (temps.get(i) != null && !TextUtils.isEmpty(temps.get(i).expiredTime)) {
                int index = temps.get(i).expiredTime.indexOf(":");
                // The check only rejects a leading colon. With no colon, indexOf gives -1 and
                // substring throws; the empty catch swallows this and leaves the fields at zero.
                if (index != 0) {

                    int index2 = temps.get(i).expiredTime.indexOf(":", index + 1);

                    int length = temps.get(i).expiredTime.length();

                    // Parsing stops at the first failure, and fields parsed before it keep their
                    // values. For example, "12:30" has no second colon, so index2 is -1: hh
                    // becomes 12, then the mm substring throws and mm and ss stay 0.
                    try {
                        hh = Integer.parseInt(temps.get(i).expiredTime.substring(0, index));
                        mm = Integer.parseInt(temps.get(i).expiredTime.substring(index + 1, index2));
                        ss = Integer.parseInt(temps.get(i).expiredTime.substring(index2 + 1, length));
                    } catch (Exception e) {
                    }

                }

            }

            // Normalises out-of-range parts by converting to seconds and back, e.g. "01:75:10"
            // gives 8110 s, which becomes 2 h, 910 s left, then 15 min and 10 s. The sum is
            // computed in int before it is widened to long.
            long allseconds = hh * 60 * 60 + mm * 60 + ss;
            long hours = allseconds / (60 * 60);
            allseconds = allseconds - hours * 60 * 60;
            long minutes = allseconds / 60;
            allseconds = allseconds - minutes * 60;
            long seconds = allseconds;
            temps.get(i).endTimeHH = hours;
            temps.get(i).endTimeMM = minutes;
            temps.get(i).endTimeSS = seconds;


        }
        // The handler tick calls this with adapter.getData() itself, so the same list is re-parsed
        // and set on the adapter again each second.
        adapter.setData(temps);

    }

    private void showDelockInfo(DelockInfo delockInfo) {
        if (delockInfo == null) return;
        // Without a pack nothing is shown, and the intent's pre-selection is also skipped.
        if (delockInfo.pack == null) return;

        tvTitlePrice1.setText(delockInfo.pack.discountoffStr);
        tvTitlePrice2.setText(delockInfo.pack.priceStr);
        tvTitlePrice2.applyStyle();


        mIvTopIcon.setImageURI(ImageUrlHelper.parseUri(delockInfo.pack.picV2));
        mTvTitle.setText(delockInfo.pack.name);

        // This runs after fillEndTimes has given the adapter its rows, so selectAll has entries to
        // tick and refreshSummary can price them with delockInfo already stored.
        if (isSelectAll) {
            selectAll();
            refreshSummary();
        }

    }

    // 价格单位为分，格式化为元
    private String formatPrice(int p) {

        // For example, 1250 gives 12 + "." + 5 + 0 = "12.50元", 1200 gives "12元", and 7 gives
        // "0.07元".
        if (p >= 100) {
            if (p % 100 == 0) {
                return (p / 100) + "元";
            } else {
                return p / 100 + "." + (p - (p / 100) * 100) / 10 + p % 10 + "元";
            }
        } else {
            return "0." + p / 10 + p % 10 + "元";
        }

    }

    /**
     * Maps geekUserId to the number of checked rows for that user. calcTotalPrice clears and
     * refills it, so readers see the state from the most recent pricing.
     */
    private Map<Long, Integer> geekSendCount = new HashMap<>();

    private void requestDelockInfo() {
        // The request is kept in a field so onDestroy can cancel it.
        delockRequest = new DelockInfoRequest(new net.callback.ApiCallback<DelockInfo>() {
            @Override
            public void onSuccess(DelockInfo delockInfo) {

                // Stored before the UI calls, because refreshSummary (reached through
                // showDelockInfo) prices the selection from this field.
                ResumeDelockPayAct.this.delockInfo = delockInfo;

                if (delockInfo != null) {
                    fillEndTimes(delockInfo.jobAppliedUserList);
                    showDelockInfo(delockInfo);

                }
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // On failure the server's reason is shown and the page is left.
                T.sl(reason.getErrReason());
                onBackPressed();
            }
        });
        if(geekId != -1)
            delockRequest.geekId=geekId;
        HttpExecutor.execute(delockRequest);
    }

    private void initView() {

        mTvTitle.setText("过期解锁卡");

        mScrollView.setScrollChangedListener(new MScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {


                // h is 60 dp. Alpha stays 0 until the scroll passes h/2, then rises linearly to 1
                // at h; e.g. with h = 180 px and t = 120, alpha = (120 - 90) / 90 ≈ 0.33.
                int h = DensityUtils.dp2px(ResumeDelockPayAct.this, 60);
                scrollAlpha = 0;
                bottomAlpha = 0;
                mViewTitleBg.setAlpha(scrollAlpha);
                mViewTitleP.setBackgroundResource(R.drawable.color_white_bottom_shadow);
                if (t >= h / 2) {
                    scrollAlpha = (float) (t - h / 2) / (h / 2);
                    if (scrollAlpha > 1.0f) scrollAlpha = 1.0f;
                    mViewTitleBg.setAlpha(scrollAlpha);
                } else {
                    mViewTitleBg.setAlpha(scrollAlpha);
                }


                // True when the view is scrolled to within 10 px of the bottom of its content.
                if (mScrollView.computeVerticalScrollRange() - (t + mScrollView.getHeight()) < 10) {
                    bottomAlpha = 1.0f;
                }



            }
        });

    }

    /**
     * Clears every row's check flag and the select-all icon. It does not reprice; callers run
     * refreshSummary afterwards.
     */
    private void unselectAll() {
        isSelectAll = false;
        ivSelectAll.setImageResource(R.mipmap.icon_pack_unselect);
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).isDelockCheck = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets every row's check flag. refreshSummary also calls this when every row is already
     * checked, to put the icon right.
     */
    private void selectAll() {

        isSelectAll = true;

        ivSelectAll.setImageResource(R.mipmap.icon_pack_selected);
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).isDelockCheck = true;
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Returns the number of distinct users in geekSendCount, not the number of checked rows, and
     * is only current after calcTotalPrice.
     */
    private int countGeeks() {

        int result = 0;
        for(Long id : geekSendCount.keySet()){
            result ++;
        }
        return result;
    }


    DelockInfoRequest delockRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntent();
        setContentView(R.layout.activity_resume_delock_pay);
        ButterKnife.bind(this);
        setTransparentStatusBar();
        initView();



        // The adapter must exist before the request and the tick are started, because both the
        // response callback and the handler read it.
        adapter = new BMySendNewAdapter();


        mListView.setAdapter(adapter);
        adapter.setDelockMode(true);
        adapter.setDelockListener(new BMySendNewAdapter.DelockListener() {
            @Override
            public void onGeekSelectChange(List<ResumeGeekInfo> datas) {

                refreshSummary();

            }
        });
        requestDelockInfo();
        // Starts the countdown loop at once; handleMessage skips the parsing while the adapter has
        // no data.
        handler.sendEmptyMessage(0);
        BroadcastManager.getInstance().registerReceiverForAction(this, payResultReceiver, "action.wx.pay.result.ok.finish");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    private int geeks;

    /**
     * Returns a JSON array of the checked rows' ids as strings, or null when nothing is checked.
     */
    private String buildIds() {

        List<Long> data = new ArrayList<>();

        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isDelockCheck)
                    data.add(adapter.getData().get(i).id);
            }
        }

        String[] temps = null;
        if (data.size() > 0) {

            temps = new String[data.size()];

            for (int i = 0; i < data.size(); i++) {

                temps[i] = String.valueOf(data.get(i));

            }
            return JsonParser.getInstance().toJson(temps);

        }
        return null;
    }


    private String orderId;



    // 同一用户投递多个职位时按原价计算，否则按优惠价计算
    private int calcTotalPrice(){
        // Rebuilds the per-user counts from the checked rows, so the map always matches the
        // current selection after this call.
        geekSendCount.clear();
        int result = 0;
        if(adapter.getData() != null && adapter.getData().size() > 0)
        {
            for(int i = 0 ; i < adapter.getData().size() ; i++){
                if(adapter.getData().get(i).isDelockCheck){
                    if (geekSendCount.containsKey(adapter.getData().get(i).geekUserId)) {
                        int counts = geekSendCount.get(adapter.getData().get(i).geekUserId);
                        geekSendCount.put(adapter.getData().get(i).geekUserId, counts + 1);
                    } else {
                        geekSendCount.put(adapter.getData().get(i).geekUserId, 1);
                    }

                }
            }
        }

        if(delockInfo != null && delockInfo.pack != null){
            // With pack.flag set, every distinct user costs originPricev2. Otherwise users with
            // two or more checked rows cost originPricev2 and single ones currentPricev2. For
            // example, with origin 1000, current 600 and rows A, A, B checked, the total is 1000 +
            // 600 = 1600. The price is charged per user, not per row.
            if(delockInfo.pack.flag){
                for(Long geekUserId : geekSendCount.keySet()){
                    result += delockInfo.pack.originPricev2;
                }
            }else{
                for(Long geekUserId : geekSendCount.keySet()){
                    if(geekSendCount.get(geekUserId) >= 2){
                        result += delockInfo.pack.originPricev2;
                    }else{
                        result += delockInfo.pack.currentPricev2;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Recomputes everything the footer shows from the rows' check flags: the select-all state, the
     * button count, the total and the discount tip.
     */
    void refreshSummary() {

        int changeCount = 0;

        if(adapter.getData() != null && adapter.getData().size() > 0)
        {
            for(int i = 0 ; i < adapter.getData().size() ; i++){
                if(adapter.getData().get(i).isDelockCheck)
                    changeCount ++;
            }
        }



        // When every row is checked, the flags and icon are reapplied through selectAll; otherwise
        // only the select-all state is dropped.
        if(adapter.getData() != null && adapter.getData().size() > 0) {
            if (changeCount == adapter.getData().size()) {
                selectAll();
            } else {
                if (isSelectAll) {
                    isSelectAll = false;
                    ivSelectAll.setImageResource(R.mipmap.icon_pack_unselect);
                }
            }
        }

        mTv2Buy.setText("结算（" + changeCount + ")");

        // calcTotalPrice must run here, before countGeeks below, since it rebuilds the map that
        // countGeeks and the tip loop read.
        String ss = "<font color=#646464>共计：</font><font color=#ff5c0c>" + formatPrice(calcTotalPrice()) + "</font>";

        Spanned ee = Html.fromHtml(ss);

        tvTotalPrice.setText(ee);


        int temps = countGeeks();

        // Only one user is selected, so more than one checked row means the same person applied to
        // several jobs and the discount does not apply.
        if(temps == 1){

            if(changeCount == 1){
                tvTipTop.setVisibility(View.GONE);
            }else if(changeCount > 1) {
                tvTipTop.setVisibility(View.VISIBLE);
                tvTipTop.setText("该用户投递了您" + changeCount + "个职位，本次解锁不享受优惠");
            }

            return;
        }else if(temps > 1){

            int counts = 0;
            for(Long geekUserId : geekSendCount.keySet()){
                if(geekSendCount.get(geekUserId) >= 2){
                    counts ++;
                }
            }
            if(counts >= 1){
                tvTipTop.setVisibility(View.VISIBLE);
                tvTipTop.setText("有" + counts + "人投递您多个职位，解锁他们将不享受优惠");
            }else{
                tvTipTop.setVisibility(View.GONE);
            }

        }
    }

    @OnClick({R.id.title_iv_back, R.id.iv_select_all, R.id.tv_2_buy,R.id.tv_pay_agreement})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.title_iv_back:
                onBackPressed();
                break;
            case R.id.iv_select_all:
                if(isSelectAll){
                    unselectAll();
                }else{
                    selectAll();
                }
                refreshSummary();
                break;
            case R.id.tv_2_buy:
                // Ignores rapid repeat taps so one tap creates one order.
                if(ClickUtils.isFastClick()) return;

                // Reads the map built by the last refreshSummary, which runs after each change to
                // the selection.
                if(countGeeks() == 0){
                    T.sl("请选择要解锁的简历！");
                    return;
                }

                Params params=new Params();
                if(delockInfo != null && delockInfo.pack != null)
                    params.put("packId",delockInfo.pack.uniqId+"");
                // amount is the count of distinct users, while ids lists every checked row.
                // clientPrice is recomputed from the same selection.
                params.put("amount",countGeeks()+"");
                params.put("ids",buildIds());

                params.put("clientPrice",calcTotalPrice()+"");

                // Code 0 saves the order id and opens the coupon screen. Code 2 hands the redirect
                // to the page dispatcher and closes this page. A null response or any other code
                // does nothing.
                WxPayManager.getInstance(this).pay(4, params, new WxPayManager.PayCallback() {
                    @Override
                    public void complete(int errorCode, PayResp payResp) {
                        if(payResp == null) return;
                        if(payResp.code == 0){
                            orderId = payResp.orderId;
                            Intent intent = new Intent(ResumeDelockPayAct.this, ResumeCouponActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("amount", countGeeks()+"");
                            startActivity(intent);
                        }else if(payResp.code == 2){
                            StartPageDispatcher.dispatch(ResumeDelockPayAct.this, payResp.redirect);
                            ResumeDelockPayAct.this.finish();
                        }
                    }
                });
                break;
            case R.id.tv_pay_agreement:
                WebViewActivity.start(ResumeDelockPayAct.this, "https://m.jobs-app.example/pay/wap/help");
                break;
        }

    }

    // 每秒刷新一次倒计时
    @android.annotation.SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            List<ResumeGeekInfo> tempsInfos = adapter.getData();
            if (tempsInfos != null && tempsInfos.size() > 0) {
                fillEndTimes(tempsInfos);
            }
            // Reschedules itself every second; only removeCallbacksAndMessages in onDestroy stops
            // the loop.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request, stops the tick and unregisters both listeners, so no
        // callback reaches this destroyed activity.
        if(delockRequest != null)
            delockRequest.cancelRequest();
        handler.removeCallbacksAndMessages(null);
        BroadcastManager.getInstance().unregisterReceiver(this, payResultReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirms the order saved from the last successful pay call. A chosen coupon is sent with its
     * id and 0, no coupon with an empty id and 1. On success the events for the coupon screen and
     * the payment result are posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CouponChooseEvent event) {
        if (event != null && event.coupon != null) {
            AnalyticsUtils.track("order_coupoin_choose");
            WxPayManager.getInstance(this).confirmOrder(orderId, event.coupon.getCouponId(), 0, new WxPayManager.SureCallback() {
                @Override
                public void complete(int errorCode) {
                    if (errorCode == ErrorCode.SUCCESS.code) {
                        if (event != null && event.coupon != null) {
                            EventBus.getDefault().post(new CouponUseSuccessEvent(event.coupon.getCouponMoneyStr()));
                            EventBus.getDefault().post(new WxPaySuccessEvent("delock"));
                        } else {
                            EventBus.getDefault().post(new WxPaySuccessEvent("delock"));
                        }
                    }
                }
            });
        } else {
            WxPayManager.getInstance(this).confirmOrder(orderId, "", 1, new WxPayManager.SureCallback() {
                @Override
                public void complete(int errorCode) {
                    if (errorCode == ErrorCode.SUCCESS.code) {
                        EventBus.getDefault().post(new WxPaySuccessEvent("delock"));
                    }
                }
            });
        }
    }

}
