// Stand-in for WeChat sign-in and share (the WeChat app with its open SDK, beside the pay one in WeChatPay): there is
// no WeChat on this device, so it keeps each request it is sent and answers cancelled by the user (errCode -2).
package standin;

import java.util.ArrayList;
import java.util.List;

public final class WeChat {

    private static final List<String[]> SHARES = new ArrayList<String[]>();

    private WeChat() {
    }

    /** A sign-in request (SendAuth): answers the errCode, never a code the app could sign in with. */
    public static int sendAuth() {
        return WeChatPay.ERR_USER_CANCEL;
    }

    /** Shares a web page to a friend or to the moments; keeps it and answers the errCode. */
    public static synchronized int shareWebPage(boolean moments, String url, String title, String description, String imageUrl) {
        SHARES.add(new String[]{moments ? "moments" : "friend", url, title, description, imageUrl});
        return WeChatPay.ERR_USER_CANCEL;
    }

    public static synchronized List<String[]> shares() {
        return new ArrayList<String[]>(SHARES);
    }
}
