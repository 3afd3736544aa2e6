/*
 * Presents a list of purchasable card packs, prices the chosen pack and drives its payment.
 * onCreate reads the intent extras, wires the layout listeners and fires a coupon list request.
 * The request's success callback fills the list adapter, applies the item the server flagged as
 * selected and reveals the content. Selecting an item, by server flag or by tap, stores its pack
 * id and queries a price that may carry a coupon id; the buy button later uses both to create an
 * order, optionally bind the coupon and start payment. A successful payment broadcast closes the
 * screen the next time its window regains focus.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.ResultCallback;
import com.mitera.directhires.module.cardticket.adapter.ChatingCardAdapter;
import com.mitera.directhires.module.coupons.model.CouponModel;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ClickUtils;
import com.mitera.directhires.views.MScrollView;
import com.mitera.directhires.views.MScrollView.OnScrollChangedListener;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.List;

import net.callback.ApiCallback;
import net.api.CouponListRequest;
import net.api.CouponListResponse;
import net.api.CouponPriceInfo;
import net.api.CouponListResponse.CouponItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own list item click listener; the listener is attached only once a non-empty result
 * has built the adapter.
 */
public class ChatingCardAct extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.title_tv_text)
    TextView mTvTitle;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_2_buy)
    TextView mTv2Buy;
    @BindView(R.id.scroll_view)
    MScrollView mScrollView;
    @BindView(R.id.tv_tip_sub)
    TextView mTvTipSub;
    @BindView(R.id.view_title_bg)
    View mViewTitleBg;
    @BindView(R.id.fl_parent)
    View mViewTitleP;
    @BindView(R.id.lin_second)
    View mLinSecond;
    @BindView(R.id.lin_fouth)
    View mLinFouth;
    @BindView(R.id.iv_loading_view)
    SimpleDraweeView mLoadingView;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.iv_top_icon)
    SimpleDraweeView mIvTopIcon;
    @BindView(R.id.rel_agreement)
    RelativeLayout mRelAgreement;
    @BindView(R.id.tv_bottom_hint_coupon)
    TextView mTvBottomHintCoupon;
    /**
     * Measured once after the first layout and 0 until then; together they set the scroll distance
     * over which the title background fades in.
     */
    float tipSubHeight = 0;
    float titleHeight = 0;

    String from;
    /**
     * couponId and source come from the launch intent and are passed unchanged to every price
     * query.
     */
    public String couponId = "";
    public int source = 0;
    public String lid;
    CouponListRequest couponListRequest;
    ChatingCardAdapter adapter;
    /**
     * Set by the pay result receiver; the finish itself waits for onWindowFocusChanged, so it
     * happens once this window is in front again.
     */
    boolean needFinish = false;
    private int couponSelectType;

    /**
     * selectedPackId is what the buy button sends as packId; it stays 0 if no item was ever
     * selected.
     */
    long selectedPackId;
    long lastSelectedId;

    /**
     * selectedCouponId comes from the latest price reply and decides whether the buy flow applies
     * a coupon; currentPrice feeds the button label and the pay analytics event.
     */
    private String selectedCouponId, currentPrice;
    /**
     * payOrderNo and payChannel are filled only when an order is created, so a coupon event
     * arriving before that passes a null order number.
     */
    private String payOrderNo;
    private int payChannel;

    boolean initialized = true;

    private void loadPrice(int source, String couponId, CouponItem item) {
        // The untyped onSuccess and onFailed overrides cast the result and forward it to the typed
        // overloads below.
        new CouponModel().queryCouponPrice(source, couponId, 4, item.id, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onSuccess((CouponPriceInfo) o);
            }

            public void onSuccess(CouponPriceInfo info) {
                if (info != null) {
                    // Only non-empty fields replace what is shown; an empty savePrice leaves the
                    // label set by applyCurrentPrice in place.
                    if (!TextUtils.isEmpty(info.savePrice)) {
                        mTv2Buy.setText(info.savePrice);
                    }
                    if (!TextUtils.isEmpty(info.savePriceDesc)) {
                        mTvBottomHintCoupon.setVisibility(View.VISIBLE);
                        mTvBottomHintCoupon.setText(info.savePriceDesc);
                    } else {
                        mTvBottomHintCoupon.setVisibility(View.GONE);
                    }
                    // Stored even when null or empty, and an empty value makes the buy flow skip
                    // coupon handling.
                    selectedCouponId = info.couponId;
                }
            }

            @Override
            public void onFailed(Object o) {
                onFailed((ErrorReason) o);
            }

            public void onFailed(ErrorReason reason) {
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, dismissing any progress dialog the base activity
                // shows.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Passes the caller tag later compared in onWindowFocusChanged; the Context overload sends
     * none, so from stays null and no follow-up screen opens.
     */
    public static void start(Activity activity, String from) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatingCardAct.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChatingCardAct.class);
        context.startActivity(intent);
    }

    private void applyCurrentPrice(CouponItem couponItem) {
        currentPrice = couponItem.currentPrice;
        // Shows the pack's own price at once; the price query may then replace this label with its
        // savePrice text.
        mTv2Buy.setText(String.format("微信支付%s元", currentPrice));
        loadPrice(source, couponId, couponItem);
    }

    /**
     * showLoading and showContent toggle the same eight views in opposite directions; keep the two
     * lists in step when adding views.
     */
    private void showLoading() {
        mLinSecond.setVisibility(View.GONE);
        mLinFouth.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mTv2Buy.setVisibility(View.GONE);
        mIv1.setVisibility(View.GONE);
        mIv2.setVisibility(View.GONE);
        mIv3.setVisibility(View.GONE);
        mRelAgreement.setVisibility(View.GONE);
    }

    private void showContent() {
        mLinSecond.setVisibility(View.VISIBLE);
        mLinFouth.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mTv2Buy.setVisibility(View.VISIBLE);
        mIv1.setVisibility(View.VISIBLE);
        mIv2.setVisibility(View.VISIBLE);
        mIv3.setVisibility(View.VISIBLE);
        mRelAgreement.setVisibility(View.VISIBLE);
    }

    private void loadCoupons() {
        showLoading();
        couponListRequest = new CouponListRequest(new ApiCallback<CouponListResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                // Hidden again at request start, since loadCoupons already switched to loading
                // before executing the request.
                showLoading();
            }

            @Override
            public void onSuccess(ApiData<CouponListResponse> data) {
                CouponListResponse couponListResponse = data.resp;
                List<CouponItem> result = couponListResponse.result;
                // A null or empty result leaves the adapter null, so applySelectedItem returns
                // early and no click listener is set, yet the content is still revealed.
                if (result != null && result.size() > 0) {
                    adapter = new ChatingCardAdapter();
                    adapter.setData(result);
                    mListView.setAdapter(adapter);
                    mListView.setOnItemClickListener(ChatingCardAct.this);
                }

                // The top image is set whether or not the list had items.
                mIvTopIcon.setImageURI(ImageUrlHelper.getUri(couponListResponse.topPic));

                applySelectedItem();
                showContent();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailed(ErrorReason errReason) {
                // On failure the loading state stays; content is revealed only on success.
                if (errReason != null) {
                    T.ss(errReason.getErrReason());
                }
            }
        });
        // couponSelectType comes from the intent and is -1 when the extra is absent.
        couponListRequest.subtype = couponSelectType;
        HttpExecutor.execute(couponListRequest);
    }

    // 选中价格
    private void applySelectedItem() {
        if (adapter == null) return;

        // Every item flagged selected == 1 triggers applyCurrentPrice; with two flagged items,
        // both are priced and the later one's id is kept.
        for (CouponItem couponItem : adapter.getData()) {
            if (couponItem.selected == 1) {
                selectedPackId = couponItem.id;
                lastSelectedId = couponItem.id;
                applyCurrentPrice(couponItem);
            }
        }
    }

    private void initListeners() {
        mTvTipSub.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Each layout listener removes itself on its first call, so the heights are
                // captured once and not refreshed on later layouts.
                mTvTipSub.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tipSubHeight = mTvTipSub.getHeight();
            }
        });

        mViewTitleP.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mViewTitleP.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleHeight = mViewTitleP.getHeight();
            }
        });

        mScrollView.setScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t) {
                final Float scroll = Float.valueOf(l);
                // Alpha grows linearly with the scroll offset: with tipSubHeight 300 and
                // titleHeight 100, an offset of 100 gives 100 / 200 = 0.5, and offsets beyond 200
                // give values above 1.
                mViewTitleBg.setAlpha(scroll / (tipSubHeight - titleHeight));
            }
        });

        // Loads a bundled resource into the loading view; auto-play starts its animation as soon
        // as it is ready.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
                ImageUrlHelper.getUri("res:///2130837774")).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();
        mLoadingView.setController(controller);
    }

    @OnClick({R.id.title_iv_back, R.id.tv_pay_agreement, R.id.tv_2_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                onBackPressed();
                break;
            case R.id.tv_pay_agreement:
                WebViewActivity.start(ChatingCardAct.this, "https://m.jobs-app.example/pay/wap/help");
                break;
            case R.id.tv_2_buy:
                // Rapid repeat taps return here before any analytics or order creation.
                if (ClickUtils.isFastClick()) return;
                AnalyticsUtils.trackEvent("paypage_clk", lid, "4");
                // The last analytics argument is "1" when a coupon id is held and "2" otherwise;
                // the same split appears in onEvent.
                if (!TextUtils.isEmpty(selectedCouponId)) {
                    AnalyticsUtils.trackDetailEvent("order_pay_show", lid, "4", "1");
                } else {
                    AnalyticsUtils.trackDetailEvent("order_pay_show", lid, "4", "2");
                }
                Params params = new Params();
                params.put("packId", String.valueOf(selectedPackId));
                // Order creation is asynchronous; the wechat_A_pay event below fires right after
                // the request is sent, not after the order exists.
                WxPayManager.getInstance(ChatingCardAct.this).createOrder(4, params, new WxPayManager.WxOrderCallback() {
                    @Override
                    public void onOrderCreated(String orderId, String goodsDesc,
                                               int payChannel) {
                        AnalyticsUtils.trackEvent("order_submit", "4", goodsDesc);
                        payOrderNo = orderId;
                        ChatingCardAct.this.payChannel = payChannel;
                        // With a coupon, the coupon is bound to the new order first and payment
                        // starts in that callback; the id must be numeric, since Long.parseLong
                        // turns it into couponIdValue.
                        if (!TextUtils.isEmpty(selectedCouponId)) {
                            WxPayManager.getInstance(ChatingCardAct.this).changeCoupon(payOrderNo, selectedCouponId, 0, new WxPayManager.WxPayCallback() {
                                @Override
                                public void onPayResult(String trimOrderNo,
                                                        String desc, String sign) {
                                    WxPayManager.getInstance(ChatingCardAct.this).couponIdValue = Long.parseLong(selectedCouponId);
                                    WxPayManager.getInstance(ChatingCardAct.this).startPay(ChatingCardAct.this, payOrderNo, "",
                                            ChatingCardAct.this.payChannel, lid, "4");
                                    WxPayManager.getInstance(ChatingCardAct.this).updatePayInfo(trimOrderNo, desc, sign, selectedCouponId);
                                }
                            });
                        } else {
                            // Without a coupon, payment starts directly with the order's own
                            // description and channel.
                            WxPayManager.getInstance(ChatingCardAct.this).startPay(ChatingCardAct.this, orderId, goodsDesc,
                                    payChannel, lid, "4");
                        }
                    }
                });
                AnalyticsUtils.trackEvent("wechat_A_pay", currentPrice);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chating_card);
        ButterKnife.bind(this);
        setTransparentStatusBar();
        // All extras are optional; missing ones leave couponId and lid null, source 0 and
        // couponSelectType -1.
        couponSelectType = getIntent().getIntExtra("coupons_select_type", -1);
        couponId = getIntent().getStringExtra("couponId");
        source = getIntent().getIntExtra("source", 0);
        lid = getIntent().getStringExtra("lid");

        // Listeners go in before loadCoupons, so the loading animation controller is set before
        // showLoading displays that view.
        initListeners();

        from = getIntent().getStringExtra("from");
        loadCoupons();
        // Both the EventBus registration and the broadcast receiver are released in onDestroy; any
        // registration added here needs a matching release there.
        EventBus.getDefault().register(this);

        BroadcastManager.getInstance().registerReceiverForAction(this,
                payResultReceiver, "action.wx.pay.result.ok.finish");

        AnalyticsUtils.trackEvent("paypage_show", lid, "4");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BroadcastManager.getInstance().unregisterReceiver(ChatingCardAct.this, payResultReceiver);

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CouponChooseEvent event) {
        // A null event or coupon clears the coupon from the current order: flag 1 with an empty
        // id, then couponIdValue -1 and a pay info reset for the stored channel.
        if (event == null || event.coupon == null) {
            WxPayManager.getInstance(ChatingCardAct.this).changeCoupon(payOrderNo, "", 1, new WxPayManager.WxPayCallback() {
                @Override
                public void onPayResult(String trimOrderNo, String desc, String sign) {
                    WxPayManager.getInstance(ChatingCardAct.this).couponIdValue = -1;
                    WxPayManager.getInstance(ChatingCardAct.this).resetPayInfo(payChannel, trimOrderNo);
                }
            });
        } else {
            AnalyticsUtils.trackEvent("order_coupoin_choose");
            AnalyticsUtils.trackEvent("coupon_clk", event.coupon.getCouponId(), lid);
            if (!TextUtils.isEmpty(event.coupon.getCouponId())) {
                AnalyticsUtils.trackDetailEvent("order_pay_show", lid, "4", "1");
            } else {
                AnalyticsUtils.trackDetailEvent("order_pay_show", lid, "4", "2");
            }
            WxPayManager.getInstance(ChatingCardAct.this).changeCoupon(payOrderNo, event.coupon.getCouponId(), 0, new WxPayManager.WxPayCallback() {
                @Override
                public void onPayResult(String trimOrderNo, String desc, String sign) {
                    // An empty chosen coupon id maps to -1; otherwise it must parse as a long.
                    WxPayManager.getInstance(ChatingCardAct.this).couponIdValue = TextUtils.isEmpty(event.coupon.getCouponId()) ? -1 : Long.parseLong(event.coupon.getCouponId());
                    WxPayManager.getInstance(ChatingCardAct.this).updatePayInfo(trimOrderNo, desc, sign, event.coupon.getCouponId());
                }
            });
        }
    }

    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.wx.pay.result.ok.finish".equals(action)) {
                int payStatus = intent.getIntExtra("payStatus", -1);
                // Only payStatus 0 counts as success; any other value, including the -1 default
                // for a missing extra, leaves the screen open.
                if (payStatus == 0) {
                    T.ss("购买成功，已放入我的直聘卡");
                    Log.e("ChatSettingAct", "ChatSettingAct".equals(from) + from);
                    needFinish = true;
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null) return;
        List<CouponItem> couponList = adapter.getData();
        if (couponList == null) return;

        // All flags are cleared before the tapped item is marked, so at most one item is flagged
        // after a tap.
        for (CouponItem couponItem : couponList) {
            couponItem.selected = 0;
        }
        adapter.notifyDataSetChanged();

        CouponItem couponItem = (CouponItem) adapter.getItem(position);
        couponItem.selected = 1;

        selectedPackId = couponItem.id;

        applyCurrentPrice(couponItem);

        // Logged right after the price query is sent, with the newly chosen pack id.
        AnalyticsUtils.trackEvent("chat_card_change", String.valueOf(selectedPackId));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns once the payment screen closes; clearing needFinish after finish keeps a
        // later focus change from repeating the follow-up launch.
        if (hasFocus && needFinish) {
            if ("ChatSettingAct".equals(from)) {
                // Only callers that passed "ChatSettingAct" as from get the shop screen opened
                // before this one finishes.
                CardCouponsShopAct.start(ChatingCardAct.this, false, null);
            }
            finish();
            needFinish = false;
        }
    }
}
