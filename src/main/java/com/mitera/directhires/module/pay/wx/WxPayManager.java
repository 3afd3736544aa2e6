/*
 * Singleton that creates orders and applies coupons through POST requests, then hands the returned
 * WeChat request to WeChatPay.sendReq and waits for one result broadcast. Public entry points go
 * through create, applyCoupon or a direct post/postTo. postTo records the last order, orderNo and
 * detailId on the shared instance before it calls the private Answer, and each overload's Answer
 * adapts the PayOrder to its own callback type. sendToWeChat stores one pending PayResultListener
 * and registers resultReceiver. The receiver unregisters itself and hands paid and errCode to that
 * listener once.
 */
package com.mitera.directhires.module.pay.wx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.member.entity.MemberPaySuccessBean;
import com.mitera.directhires.module.pay.activity.PayResultFailAct;
import com.mitera.directhires.module.pay.entity.PayData;
import com.mitera.directhires.module.pay.entity.PayInfoBean;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.lang.ref.WeakReference;

import net.api.PayResp;

import standin.WeChatPay;

/**
 * 微信支付. 向服务器下单 (pay/order/create, type 是业务: 1 火爆职位, 2 联系方式, 3 礼包, 4 卡/解锁/秒聘, 5 会员, 6 一键邀约),
 * 给订单用券或不用券 (pay/order/coupon), 拿到微信支付信息后交给微信. 微信的结果由 WXPayEntryActivity 以广播
 * "action.wx.pay.result.ok.finish" (payStatus 0 为已支付) 送回, 交给这次支付的回调. 付没付以服务器和微信的回答为准.
 */
public class WxPayManager {

    /**
     * These codes go to Callback.onEnd and OnPayResultListener. CODE_ERROR is also used when the
     * server returns no body or the broadcast has no parsable code.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;

    private static final String TAG = "WxPayManager";
    /**
     * Action that the receiver registered in sendToWeChat listens for.
     */
    private static final String ACTION_PAY_RESULT = "action.wx.pay.result.ok.finish";

    /**
     * One instance serves every caller, so orderNo, couponIdValue, order and pending always
     * reflect whichever call ran last.
     */
    private static WxPayManager instance;

    /** 当前订单的编号 */
    public String orderNo;
    /** 当前订单的详情 id, 用来查询支付结果 */
    public String detailId;
    /** 正在支付的订单 */
    public String currentOrderNo;
    /** 当前订单用的券, -1 为不用券 */
    public long couponIdValue = -1;

    /**
     * Application context, used to register the receiver, for WeChatPay.sendReq and for
     * broadcasts, so no Activity is held here.
     */
    private Context context;
    /**
     * Weak, so the manager does not keep a finished Activity alive. It is read when opening the
     * result page or the coupon dialog.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Last answer that carried a non-empty orderNo. updatePayInfo and resetPayInfo edit it in
     * place.
     */
    private PayOrder order;
    /**
     * Listener for the payment now with WeChat. A later sendToWeChat replaces it, so only the
     * latest payment hears the broadcast.
     */
    private PayResultListener pending;
    /**
     * Non-null exactly while resultReceiver is registered. It is used to unregister on the same
     * context and to avoid registering twice.
     */
    private Context receiverContext;

    private WxPayManager() {
    }

    /**
     * Each call refreshes context, and refreshes activityRef when given an Activity, so the latest
     * Activity caller is used for dialogs and the result page. A non-Activity context leaves the
     * earlier activityRef in place. The method is synchronized so that two first calls cannot
     * create two instances.
     */
    public static synchronized WxPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new WxPayManager();
        }
        instance.context = context.getApplicationContext();
        if (context instanceof Activity) {
            instance.activityRef = new WeakReference<Activity>((Activity) context);
        }
        return instance;
    }

    /**
     * from and with are plain aliases of getInstance.
     */
    public static WxPayManager from(Context context) {
        return getInstance(context);
    }

    public static WxPayManager with(Context context) {
        return getInstance(context);
    }

    // ---------------------------------------------------------------- 回调

    public interface Callback {
        void onStart();

        void onEnd(int code, String msg, String message);

        void onSuccess();
    }

    public interface PayInfoCallback {
        void onPayInfo(PayInfoBean payInfo);
    }

    public interface WxOrderCallback {
        void onOrderCreated(String orderId, String goodsDesc, int payChannel);
    }

    public interface WxPayCallback {
        void onPayResult(String trimOrderNo, String desc, String sign);
    }

    public interface PayCallback {
        void complete(int errorCode, PayResp payResp);
    }

    public interface SureCallback {
        void complete(int errorCode);
    }

    public interface StatusCallback<T> {
        void onSuccess(T data);

        void onFail(String msg);
    }

    /**
     * returnCode is CODE_SUCCESS or the error code, and orderId is the order number, or null on a
     * failed create.
     */
    public interface OnPayResultListener {
        void onPayResult(int returnCode, String message, String orderId);
    }

    /**
     * payAnswer calls onFree when needPay is 0, onSuccess or onFailure after WeChat answers, and
     * onFailure with a null order number when the request fails.
     */
    public interface IPayResult {
        void onSuccess(PayData payData);

        void onSelPayType();

        void onFree();

        void onFailure(PayData payData);
    }

    public interface WxPayListener {
        void onSuccess();

        void onFailed();
    }

    public interface PayAgency {
        interface PayResultCallback {
            void onOrderSuccess(int payType, String contactId, String orderId);

            void onAlreadyPaySucceed();

            void onPayInfoError(String msg);

            void onPhoneUsed();
        }

        interface CouponChooseCallback {
            void onFailed(ErrorReason reason);

            int getPayType();

            void onSuccess(String orderId, int noCoupon, String paySDKInfo);
        }
    }

    /** 服务器对下单、用券的回答 (整个响应): 订单、价格和用券的说明, 要付钱时有微信支付信息 payInfo */
    public static class PayOrder {
        public String orderNo;
        public long orderId;
        public String detailId;
        public String goodsDesc;
        public int payChannel;
        public int payType;
        public String contactId;
        public String redirect;
        /** 0: 不用再付 (券抵扣了全部, 或已付过) */
        public int needPay = 1;
        public String originalPrice;
        public String orderAmount;
        public String removePrice;
        public String addPrice;
        public String couponTitle;
        public String couponDesc;
        public String couponMessage;
        /**
         * When this is null, sendToWeChat sends a newly constructed PayReq instead.
         */
        public WeChatPay.PayReq payInfo;
        /** 订单详情 (pay/order/detail) 里会员的开通结果 */
        public MemberPaySuccessBean memberPaySuccessInfo;
    }

    /**
     * Internal result of one POST: onOrder with the parsed PayOrder, or onError with a code and
     * message.
     */
    private interface Answer {
        void onOrder(PayOrder order);

        void onError(int code, String msg);
    }

    /**
     * paid is a payStatus of 0 in the broadcast, and errCode is its parsed code extra.
     */
    private interface PayResultListener {
        void onResult(boolean paid, int errCode);
    }

    // ---------------------------------------------------------------- 下单

    public void createOrder(int type, Params params, final WxOrderCallback callback) {
        // Errors only show a toast, and the callback is not told.
        create(type, params, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                callback.onOrderCreated(order.orderNo, order.goodsDesc, order.payChannel);
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg);
            }
        });
    }

    public void createOrder(int type, Params params, final IPayResult callback) {
        create(type, params, payAnswer(callback));
    }

    public void createOrder(int type, Params params, final PayAgency.PayResultCallback callback) {
        create(type, params, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                // The callback hears about the order first in both branches. A needPay of 0 then
                // counts as already paid, without going to WeChat.
                callback.onOrderSuccess(order.payType, order.contactId, order.orderNo);
                if (order.needPay == 0) {
                    callback.onAlreadyPaySucceed();
                } else {
                    // No listener is passed, so the WeChat result never reaches this callback.
                    // Only the result page opens.
                    sendToWeChat(order, null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onPayInfoError(msg);
            }
        });
    }

    /** 下单, 回答订单编号 */
    public void request(int type, Params params, final StatusCallback<String> callback) {
        create(type, params, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                callback.onSuccess(order.orderNo);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onFail(msg);
            }
        });
    }

    /** 下单并支付 */
    public void pay(int type, Params params, final Callback callback) {
        // onStart runs before the request. onEnd follows on an error, on a free order, or when the
        // WeChat broadcast arrives.
        callback.onStart();
        create(type, params, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                if (order.needPay == 0) {
                    callback.onEnd(CODE_SUCCESS, null, order.couponMessage);
                    callback.onSuccess();
                    return;
                }
                // showResult is false, so the result page stays closed and onEnd reports the
                // failure with 支付未完成 instead.
                sendToWeChat(order, new PayResultListener() {
                    @Override
                    public void onResult(boolean paid, int errCode) {
                        callback.onEnd(paid ? CODE_SUCCESS : CODE_ERROR, paid ? null : "支付未完成", null);
                        if (paid) {
                            callback.onSuccess();
                        }
                    }
                }, false);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onEnd(CODE_ERROR, msg, null);
            }
        });
    }

    /** 下单, 回答订单 (code 0) 或要去的页面 (code 2) */
    public void pay(int type, Params params, final PayCallback callback) {
        create(type, params, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                PayResp resp = new PayResp();
                // Example: a non-empty redirect gives resp.code 2 and an empty one gives 0. WeChat
                // is not called here.
                resp.code = TextUtils.isEmpty(order.redirect) ? 0 : 2;
                resp.orderId = order.orderNo;
                resp.redirect = order.redirect;
                callback.complete(ErrorCode.SUCCESS.code, resp);
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg);
                // The error code passes through unchanged, with a null response.
                callback.complete(code, null);
            }
        });
    }

    /** 下单并支付 */
    public void pay(int type, Params params, final com.mitera.directhires.module.pay.wx.PayCallback callback) {
        create(type, params, new Answer() {
            @Override
            public void onOrder(final PayOrder order) {
                // The coupon id is read when the answer arrives, not when pay was called, so an
                // updatePayInfo in between changes it.
                final int couponId = (int) couponIdValue;
                if (order.needPay == 0) {
                    callback.onPayCallback(true, 0, (int) order.orderId, couponId, order.couponMessage);
                    return;
                }
                sendToWeChat(order, new PayResultListener() {
                    @Override
                    public void onResult(boolean paid, int errCode) {
                        // result is always true here. Failure shows in errNo as the broadcast's
                        // code, for example -1 when that extra is missing.
                        callback.onPayCallback(true, paid ? 0 : errCode, (int) order.orderId, couponId, null);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // An orderId of 0 marks that no order was made. An error code of 0 becomes
                // CODE_ERROR so it cannot read as errNo 0.
                callback.onPayCallback(true, code == 0 ? CODE_ERROR : code, 0, 0, msg);
            }
        });
    }

    /** 下单并支付, 回答订单编号 */
    public void pay(int type, Params params, final OnPayResultListener listener) {
        create(type, params, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                // Success is reported as soon as the order exists, before WeChat answers, and the
                // WeChat result is not forwarded.
                listener.onPayResult(CODE_SUCCESS, order.couponMessage, order.orderNo);
                if (order.needPay != 0) {
                    sendToWeChat(order, null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                listener.onPayResult(code, msg, null);
            }
        });
    }

    /** 下单并支付, 回答订单 */
    public void pay(int type, Params params, final AbsRequestCallback<Object> callback) {
        // requestAnswer delivers the PayOrder as the response data, then sends it to WeChat when
        // needPay is not 0.
        callback.onStart();
        create(type, params, requestAnswer(callback));
    }

    // ---------------------------------------------------------------- 用券 (noCoupon 1: 不用券)

    public void changeCoupon(String orderNo, String couponId, int noCoupon, final WxPayCallback callback) {
        // A payType of -1 makes applyCoupon leave the payType parameter out.
        applyCoupon(orderNo, couponId, noCoupon, -1, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                // Only the signature from payInfo is passed, or null when the answer has no
                // payInfo.
                callback.onPayResult(order.orderNo, order.goodsDesc, order.payInfo == null ? null : order.payInfo.sign);
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg);
            }
        });
    }

    public void changeCoupon(String orderNo, String couponId, final int noCoupon,
                             final PayAgency.CouponChooseCallback callback) {
        // This overload sends the callback's pay type. A negative value is left out, just like -1.
        applyCoupon(orderNo, couponId, noCoupon, callback.getPayType(), new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                // Gson turns payInfo into JSON text, and a null payInfo gives the string null.
                callback.onSuccess(order.orderNo, noCoupon, new Gson().toJson(order.payInfo));
                if (order.needPay != 0) {
                    sendToWeChat(order, null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onFailed(new ErrorReason(code, msg));
            }
        });
    }

    public void applyCoupon(String orderNo, String couponId, int noCoupon, final ApplyCouponCallback callback) {
        applyCoupon(orderNo, couponId, noCoupon, -1, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                callback.onApplyCouponCallback(true, order.couponMessage, order.originalPrice, order.orderAmount,
                        order.removePrice, order.addPrice, order.couponTitle, order.couponDesc);
            }

            @Override
            public void onError(int code, String msg) {
                // On error, result is false and every price field is null.
                callback.onApplyCouponCallback(false, msg, null, null, null, null, null, null);
            }
        });
    }

    public void applyCoupon(final String orderNo, String couponId, int noCoupon, final OnPayResultListener listener) {
        applyCoupon(orderNo, couponId, noCoupon, -1, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                listener.onPayResult(CODE_SUCCESS, order.couponMessage, order.orderNo);
            }

            @Override
            public void onError(int code, String msg) {
                // The orderNo that was passed in is echoed back, because no order came back.
                listener.onPayResult(code, msg, orderNo);
            }
        });
    }

    /** 用券并支付 */
    public void payOrder(String orderNo, String couponId, int noCoupon, final IPayResult callback) {
        applyCoupon(orderNo, couponId, noCoupon, -1, payAnswer(callback));
    }

    /** 用券并支付 */
    public void payOrder(String orderNo, String couponId, int noCoupon, final WxPayListener listener) {
        applyCoupon(orderNo, couponId, noCoupon, -1, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                if (order.needPay == 0) {
                    listener.onSuccess();
                    return;
                }
                // showResult is false, so this listener alone reports a failed payment.
                sendToWeChat(order, new PayResultListener() {
                    @Override
                    public void onResult(boolean paid, int errCode) {
                        if (paid) {
                            listener.onSuccess();
                        } else {
                            listener.onFailed();
                        }
                    }
                }, false);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailed();
            }
        });
    }

    /** 用券并支付, 回答结果码 (ErrorCode.SUCCESS 为已支付) */
    public void confirmOrder(String orderNo, String couponId, int noCoupon, final SureCallback callback) {
        applyCoupon(orderNo, couponId, noCoupon, -1, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                if (order.needPay == 0) {
                    callback.complete(ErrorCode.SUCCESS.code);
                    return;
                }
                sendToWeChat(order, new PayResultListener() {
                    @Override
                    public void onResult(boolean paid, int errCode) {
                        // An unpaid result passes the broadcast code through, or -1 when that code
                        // is missing or not a number.
                        callback.complete(paid ? ErrorCode.SUCCESS.code : errCode);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg);
                // 0 is mapped to ErrorCode.FAIL, so a failed request never reports SUCCESS.
                callback.complete(code == 0 ? ErrorCode.FAIL.code : code);
            }
        });
    }

    /** 用券并支付, 回答订单 */
    public void chooseCoupon(String orderNo, String couponId, int noCoupon, AbsRequestCallback<PayOrder> callback) {
        callback.onStart();
        applyCoupon(orderNo, couponId, noCoupon, -1, requestAnswer(callback));
    }

    /** 用券并支付, 回答订单 */
    public void payWithCoupon(String orderNo, String couponId, int noCoupon, AbsRequestCallback<Object> callback) {
        callback.onStart();
        applyCoupon(orderNo, couponId, noCoupon, -1, requestAnswer(callback));
    }

    /** 用券并支付, 交给微信时回答订单编号 */
    public void pay(String orderNo, String couponId, int noCoupon, final StatusCallback<String> callback) {
        applyCoupon(orderNo, couponId, noCoupon, -1, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                // The callback gets the orderNo right after the hand-off to WeChat, without
                // waiting for the result.
                if (order.needPay != 0) {
                    sendToWeChat(order, null);
                }
                callback.onSuccess(order.orderNo);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onFail(msg);
            }
        });
    }

    /** 重新支付订单 headerNum (couponId 小于等于 0 为不用券) */
    public void repay(String headerNum, long couponId) {
        // Example: couponId 12 sends "12" with noCoupon 0, while 0 or -3 sends an empty couponId
        // with noCoupon 1.
        applyCoupon(headerNum, couponId > 0 ? String.valueOf(couponId) : "", couponId > 0 ? 0 : 1, -1, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                if (order.needPay != 0) {
                    sendToWeChat(order, null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg);
            }
        });
    }

    /** 会员套餐 (couponCode) 用券或不用券的价格 */
    public void requestPayInfo(String couponCode, String couponId, int noCoupon, final PayInfoCallback callback) {
        // Posts a coupon code instead of an order number, and reads only orderAmount from the
        // answer.
        Params params = new Params();
        params.put("couponCode", couponCode);
        params.put("couponId", couponId);
        params.put("noCoupon", String.valueOf(noCoupon));
        post("pay/order/payInfo", params, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                PayInfoBean payInfo = new PayInfoBean();
                payInfo.orderAmount = order.orderAmount;
                callback.onPayInfo(payInfo);
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg);
            }
        });
    }

    // ---------------------------------------------------------------- 微信支付

    /** 把订单 orderNo 交给微信: 先向服务器要它的支付信息 (带当前的券、商品说明、支付渠道和来源) */
    public void startPay(Activity activity, String orderNo, String goodsDesc, int payChannel, String lid, String source) {
        // Replaces activityRef with the given Activity so the result page opens over it.
        activityRef = new WeakReference<Activity>(activity);
        // Uses the coupon stored by updatePayInfo. A couponIdValue above 0 is sent, otherwise
        // noCoupon is 1.
        Params params = couponParams(orderNo, couponIdValue > 0 ? String.valueOf(couponIdValue) : "", couponIdValue > 0 ? 0 : 1);
        params.put("goodsDesc", goodsDesc);
        params.put("payChannel", String.valueOf(payChannel));
        params.put("lid", lid);
        params.put("source", source);
        post("pay/order/coupon", params, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                // Sent to WeChat whatever needPay says, with no listener.
                sendToWeChat(order, null);
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg);
            }
        });
    }

    /** 用券后的订单: 记下编号、商品说明和签名 */
    public void updatePayInfo(String trimOrderNo, String desc, String sign, String couponId) {
        orderNo = trimOrderNo;
        // An empty couponId resets this to -1, and non-numeric text throws NumberFormatException
        // from Long.parseLong.
        couponIdValue = TextUtils.isEmpty(couponId) ? -1 : Long.parseLong(couponId);
        // The stored order is edited only when one exists. Otherwise only orderNo and
        // couponIdValue change.
        if (order != null) {
            order.goodsDesc = desc;
            if (order.payInfo != null) {
                order.payInfo.sign = sign;
            }
        }
    }

    /** 不用券的订单: 记下编号和支付渠道 */
    public void resetPayInfo(int payChannel, String trimOrderNo) {
        orderNo = trimOrderNo;
        if (order != null) {
            order.payChannel = payChannel;
        }
    }

    /** 用券的结果: code 0 为已用券 (price 是优惠的钱), 否则是 message */
    public void showCoupondResultDialog(int code, String message, String title, String price) {
        Activity activity = activityRef == null ? null : activityRef.get();
        // No dialog is shown once the Activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Example: code 0 with price "5" shows 已使用优惠券，优惠5元. Any other code shows message, and an
        // empty message shows nothing.
        String content = code == CODE_SUCCESS ? "已使用优惠券，优惠" + price + "元" : message;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", null)
                .show();
    }

    private void sendToWeChat(PayOrder order, PayResultListener listener) {
        // Defaults showResult to true, which opens the result page.
        sendToWeChat(order, listener, true);
    }

    /** showResult: 调用方自己不告诉用户没付成功, 支付结果页 (支付中, 微信回答后查询订单) 在微信之下等着 */
    private void sendToWeChat(PayOrder order, PayResultListener listener, boolean showResult) {
        Activity activity = activityRef == null ? null : activityRef.get();
        // Not opened again when the current Activity already is the result page.
        if (showResult && activity != null && !(activity instanceof PayResultFailAct)) {
            PayResultFailAct.start(activity, order.orderNo, couponIdValue);
        }
        currentOrderNo = order.orderNo;
        // Overwritten on every call, so the listener of an earlier unfinished payment is never
        // called.
        pending = listener;
        // Registers only once, on the application context. receiverContext stays set until the
        // first broadcast unregisters it.
        if (receiverContext == null) {
            receiverContext = context;
            receiverContext.registerReceiver(resultReceiver, new IntentFilter(ACTION_PAY_RESULT));
        }
        WeChatPay.PayReq req = order.payInfo != null ? order.payInfo : new WeChatPay.PayReq();
        // extData carries the numeric orderId as text, which is "0" when the answer had none.
        req.extData = String.valueOf(order.orderId);
        WeChatPay.sendReq(context, req);
    }

    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Unregisters first so later broadcasts go unhandled until the next sendToWeChat
            // registers again.
            if (receiverContext != null) {
                receiverContext.unregisterReceiver(this);
                receiverContext = null;
            }
            PayResultListener listener = pending;
            // Cleared before calling out, so a listener that starts a new payment keeps its own
            // new listener.
            pending = null;
            if (listener != null) {
                // A missing payStatus defaults to 1, which counts as not paid.
                boolean paid = intent.getIntExtra("payStatus", 1) == 0;
                listener.onResult(paid, toInt(intent.getStringExtra("code"), CODE_ERROR));
            }
        }
    };

    /** 把微信的回答 result 广播给等待的界面; 已支付时先查一次订单详情, 放进调用方要读的 ("data": 会员的开通结果) */
    public void sendResult(final Intent result, boolean paid) {
        // Unpaid results, or results when no answer has yet supplied a detailId, are broadcast at
        // once.
        if (!paid || TextUtils.isEmpty(detailId)) {
            BroadcastManager.getInstance().sendBroadcast(context, result);
            return;
        }
        Params params = new Params();
        params.put("detailId", detailId);
        // postTo uses the constant as the whole URL, without the base and /api/ prefix that post
        // adds.
        postTo(ApiUrls.URL_ORDER_PAY_DETAIL, params, new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                result.putExtra("data", order.memberPaySuccessInfo);
                BroadcastManager.getInstance().sendBroadcast(context, result);
            }

            @Override
            public void onError(int code, String msg) {
                // The result is broadcast even when the detail query fails, just without data.
                BroadcastManager.getInstance().sendBroadcast(context, result);
            }
        });
    }

    // ---------------------------------------------------------------- 服务器

    private void create(int type, Params params, Answer answer) {
        // Null params are replaced with a new Params, and params that were passed in are changed
        // by adding type.
        if (params == null) {
            params = new Params();
        }
        params.put("type", String.valueOf(type));
        post("pay/order/create", params, answer);
    }

    private void applyCoupon(String orderNo, String couponId, int noCoupon, int payType, Answer answer) {
        Params params = couponParams(orderNo, couponId, noCoupon);
        // A negative payType, including the -1 that most callers pass, leaves payType out.
        if (payType >= 0) {
            params.put("payType", String.valueOf(payType));
        }
        post("pay/order/coupon", params, answer);
    }

    private static Params couponParams(String orderNo, String couponId, int noCoupon) {
        Params params = new Params();
        params.put("orderNo", orderNo);
        params.put("couponId", couponId);
        params.put("noCoupon", String.valueOf(noCoupon));
        return params;
    }

    private void post(String path, Params params, final Answer answer) {
        // Example: the path pay/order/create becomes the base URL followed by
        // /api/pay/order/create.
        postTo(ApiUrls.getBaseUrl() + "/api/" + path, params, answer);
    }

    private void postTo(String url, Params params, final Answer answer) {
        new Request(TAG).post(url, Request.buildCommonParams(url, params), new AbsRequestCallback<PayOrder>() {
            @Override
            public void onSuccess(ApiData<PayOrder> data) {
                PayOrder answered = data == null ? null : data.resp;
                // A response with no body becomes an error with code -1 and a null message.
                if (answered == null) {
                    answer.onError(CODE_ERROR, null);
                    return;
                }
                // Only answers that carry an orderNo replace the stored order, so a price-only
                // answer such as the one from pay/order/payInfo keeps the previous order.
                if (!TextUtils.isEmpty(answered.orderNo)) {
                    order = answered;
                    orderNo = answered.orderNo;
                }
                // detailId is kept until a later answer brings a new one, and sendResult reads it.
                if (!TextUtils.isEmpty(answered.detailId)) {
                    detailId = answered.detailId;
                }
                answer.onOrder(answered);
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // The failure's code and text go to onError unchanged.
                answer.onError(reason.getErrCode(), reason.getErrReason());
            }
        });
    }

    private Answer payAnswer(final IPayResult callback) {
        return new Answer() {
            @Override
            public void onOrder(final PayOrder order) {
                // needPay 0 means nothing is left to pay: onFree is called and WeChat is skipped.
                if (order.needPay == 0) {
                    callback.onFree();
                    return;
                }
                sendToWeChat(order, new PayResultListener() {
                    @Override
                    public void onResult(boolean paid, int errCode) {
                        if (paid) {
                            callback.onSuccess(payData(order.orderNo));
                        } else {
                            callback.onFailure(payData(order.orderNo));
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg);
                // A failure before any order exists gives a PayData whose orderNo is null.
                callback.onFailure(payData(null));
            }
        };
    }

    @SuppressWarnings("unchecked")
    private Answer requestAnswer(final AbsRequestCallback<?> callback) {
        // Unchecked cast so that one Answer can deliver a PayOrder to callbacks typed as Object or
        // as PayOrder.
        final AbsRequestCallback<Object> target = (AbsRequestCallback<Object>) callback;
        return new Answer() {
            @Override
            public void onOrder(PayOrder order) {
                ApiData<Object> data = new ApiData<Object>();
                // Wrapped in an ApiData marked STATUS_OK before being handed to deliver.
                data.code = ApiData.STATUS_OK;
                data.resp = order;
                target.deliver(data, null);
                if (order.needPay != 0) {
                    sendToWeChat(order, null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Null data and an ErrorReason built from code and msg are handed to deliver.
                target.deliver(null, new ErrorReason(code, msg));
            }
        };
    }

    private static PayData payData(String orderNo) {
        PayData payData = new PayData();
        payData.orderNo = orderNo;
        return payData;
    }

    private static void showError(String msg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(msg)) {
            T.ss(msg);
        }
    }

    /**
     * Null or non-numeric text gives fallback. For example, "abc" gives -1 in the receiver.
     */
    private static int toInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
