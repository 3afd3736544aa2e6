// Stand-in for WeChat pay (the WeChat app with its open SDK, com.tencent.mm.opensdk, which no registry serves and the
// first commit never names). The app sends it an order's pay request (PayReq, the fields of the SDK's class); like
// WeChat it answers by starting the app's <package>.wxapi.WXPayEntryActivity with the result: extra "errCode" (0 paid,
// -2 cancelled by the user) and "orderId" (the request's extData, the app's order id). It answers "not paid"
// (cancelled) unless a test's own call setPaid(true) says otherwise. It keeps each request it was sent.
package standin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class WeChatPay {

    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    private static final List<PayReq> REQUESTS = new ArrayList<PayReq>();
    private static volatile boolean paid;

    private WeChatPay() {
    }

    /** A pay request, as the SDK's PayReq carries it. */
    public static class PayReq {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
        public String extData;
    }

    /** Whether the next payments succeed; a test sets it, every run starts unpaid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static synchronized List<PayReq> requests() {
        return new ArrayList<PayReq>(REQUESTS);
    }

    public static synchronized void clear() {
        REQUESTS.clear();
        paid = false;
    }

    /** Takes the request and answers on the main thread through the app's WXPayEntryActivity. */
    public static boolean sendReq(Context context, final PayReq req) {
        synchronized (WeChatPay.class) {
            REQUESTS.add(req);
        }
        final Context app = context.getApplicationContext();
        final int errCode = paid ? ERR_OK : ERR_USER_CANCEL;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("errCode", errCode);
                intent.putExtra("orderId", toInt(req.extData));
                app.startActivity(intent);
            }
        });
        return true;
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
