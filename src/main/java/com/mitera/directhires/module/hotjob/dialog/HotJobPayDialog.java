/*
 * Shows a dialog for paying to promote a job, or for trying the promotion free. Confirming asks
 * WxPayManager to create an order for the job and keeps the returned order number. A later
 * CouponChooseEvent from the event bus pays that order, with or without a coupon. A successful
 * payment hides the buttons and text and shows a success image. The free option opens HotIntroAct
 * with the job's details. Payment through onEvent needs orderNo, which only the confirm path sets,
 * and the bus registration made in onCreate ends when the window is detached.
 */
package com.mitera.directhires.module.hotjob.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.hotjob.activity.HotIntroAct;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.pay.entity.PayData;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ClickUtils;
import com.monch.lbase.net.Params;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotJobPayDialog extends Dialog {

    /**
     * ButterKnife fills these in onCreate, so they are null until the dialog is created.
     */
    @BindView
    TextView mTvPayAgreement,
            mTvContent,
            mTvConfirm,
            mTvFree;

    @BindView
    ImageView mIvSuccess;

    Activity activity;
    /**
     * Value 1 hides the free option and 2 shows it; any other value leaves the layout's default
     * visibility.
     */
    int payType;

    /**
     * Set only by a successful createOrder; both payOrder paths in onEvent read it, so a coupon
     * event before that sends a null order number.
     */
    private String orderNo;

    private Job job;
    private int selectedCoupon;

    /**
     * The Activity is kept beside the dialog's context because WxPayManager.getInstance and
     * HotIntroAct.start are given it rather than getContext().
     */
    public HotJobPayDialog(@NonNull Activity context, int payType, Job job) {
        super(context, R.style.dialog_style);
        this.payType = payType;
        this.activity = context;
        this.job = job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hot_job_pay);
        ButterKnife.bind(this);

        // The string resources hold HTML markup, which fromHtml turns into styled text.
        mTvPayAgreement.setText(Html.fromHtml(getContext().getResources().getString(R.string.pay_agreement)));
        mTvContent.setText(Html.fromHtml(getContext().getResources().getString(R.string.pay_agreement_tip)));

        switch (payType) {
            case 1:
                mTvFree.setVisibility(View.GONE);
                break;
            case 2:
                mTvFree.setVisibility(View.VISIBLE);
                break;
        }

        // Registered here and unregistered in onDetachedFromWindow, so onEvent receives coupon
        // events only while the dialog is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key dismisses the dialog, not only back, and returning false reports the key as
        // unhandled.
        dismiss();
        return false;
    }

    @OnClick({R.id.tv_confirm, R.id.tv_pay_agreement, R.id.tv_free})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Rapid repeat taps return early, which keeps one tap from creating several
                // orders.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                EventLogger.log("F3_b_release_hotjob_pay", null, null);
                Params params = new Params();
                // Appending an empty string turns the numeric jobId into the text value that
                // Params stores.
                params.put("jobId", job.jobId + "");
                // The callback's onSuccess records the order number and switches the dialog to its
                // success state.
                WxPayManager.getInstance(activity).createOrder(1, params, new WxPayManager.IPayResult() {
                    @Override
                    public void onSuccess(PayData payData) {
                        orderNo = payData.orderNo;
                        mTvConfirm.setVisibility(View.GONE);
                        mTvFree.setVisibility(View.GONE);
                        mTvContent.setVisibility(View.GONE);
                        mIvSuccess.setVisibility(View.VISIBLE);
                        EventLogger.log("F3_b_release_pay_success", null, null);
                    }

                    @Override
                    public void onSelPayType() {

                    }

                    @Override
                    public void onFree() {

                    }

                    @Override
                    public void onFailure(PayData payData) {
                        EventLogger.log("F3_b_release_pay_failure", null, null);
                    }
                });
                break;
            case R.id.tv_pay_agreement:
                EventLogger.log("F3_b_release_hotjob_protocol", null, null);
                WebViewActivity.start(getContext(), "https://m.jobsite.example/pay/wap/help");
                break;
            case R.id.tv_free: {
                EventLogger.log("F3_b_release_hotjob_try", null, null);
                // The contact is passed only when showContact equals 1; otherwise an empty string
                // is sent.
                HotIntroAct.start(activity, job.title, job.jobCount, job.showContact == 1 ? job.getContact() : "", job.salaryDesc, job.jobId);
                dismiss();
            }
            break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponChooseEvent event) {
        // With no event or no coupon, the order is paid with an empty coupon id and flag 1, and
        // success is shown from onFree, not onSuccess.
        if (event == null || event.coupon == null) {
            WxPayManager.getInstance(activity).payOrder(orderNo, "", 1, new WxPayManager.IPayResult() {
                @Override
                public void onSuccess(PayData payData) {

                }

                @Override
                public void onSelPayType() {

                }

                @Override
                public void onFree() {
                    mTvConfirm.setVisibility(View.GONE);
                    mTvFree.setVisibility(View.GONE);
                    mTvContent.setVisibility(View.GONE);
                    mIvSuccess.setVisibility(View.VISIBLE);
                    EventLogger.log("F3_b_release_pay_success", null, null);
                }

                @Override
                public void onFailure(PayData payData) {
                    EventLogger.log("F3_b_release_pay_fail", null, null);
                }
            });
        } else {
            AnalyticsUtils.track("order_coupoin_choose");
            // The coupon path first calls payOrder with flag 0 and the chosen coupon id;
            // onSelPayType or onFree then repeats the call with flag 1.
            WxPayManager.getInstance(activity).payOrder(orderNo, event.coupon.getCouponId(), 0, new WxPayManager.IPayResult() {
                @Override
                public void onSuccess(PayData payData) {

                }

                @Override
                public void onSelPayType() {
                    // Routing to onFree makes both callbacks lead to the same second payOrder
                    // call.
                    onFree();
                }

                @Override
                public void onFree() {
                    // This second call keeps the same order and coupon and changes only the flag
                    // to 1; success appears only when it reports onFree.
                    WxPayManager.getInstance(activity).payOrder(orderNo, event.coupon.getCouponId(), 1, new WxPayManager.IPayResult() {
                        @Override
                        public void onSuccess(PayData payData1) {

                        }

                        @Override
                        public void onSelPayType() {

                        }

                        @Override
                        public void onFree() {
                            mTvConfirm.setVisibility(View.GONE);
                            mTvFree.setVisibility(View.GONE);
                            mTvContent.setVisibility(View.GONE);
                            mIvSuccess.setVisibility(View.VISIBLE);
                            EventLogger.log("F3_b_release_pay_success", null, null);
                        }

                        @Override
                        public void onFailure(PayData payData1) {
                            EventLogger.log("F3_b_release_pay_failure", null, null);
                        }
                    });
                }

                @Override
                public void onFailure(PayData payData) {
                    // Only the first call's failure is logged here; the second call's failure goes
                    // through the inner onFailure above.
                    EventLogger.log("F3_b_release_pay_fail", null, null);
                }
            });
        }

    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which has set up the window, so the full width and
        // content-sized height applied here replace the style's size.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
