package com.mitera.directhires;

import android.view.View;

import com.google.gson.Gson;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.login.entity.LoginRes;

/** What many tests begin with. */
public final class TestSupport {
    public static final int GEEK = 1;
    public static final int BOSS = 2;

    private TestSupport() {
    }

    /** Signs a user in as the login screen does after the server's answer: through LoginManager's own saving. */
    public static LoginRes signIn(long uid, int identity, String name) {
        LoginRes res = new Gson().fromJson("{\"code\":0,\"uid\":" + uid + ",\"account\":\"13800000000\",\"t\":\"token-" + uid
                + "\",\"wt\":\"web-" + uid + "\",\"secretKey\":\"key\",\"user\":{\"uid\":" + uid + ",\"identity\":" + identity
                + ",\"name\":\"" + name + "\"}," + (identity == BOSS ? "\"userBoss\":{}" : "\"userGeek\":{}") + "}", LoginRes.class);
        LoginManager.saveLoginInfo(res);
        LoginManager.saveUserInfo(res);
        return res;
    }

    /**
     * LoginManager keeps the session in static fields, which outlive a test in Robolectric's sandbox: every test that
     * signs in, or that needs nobody signed in, clears them (in @After / @Before).
     */
    public static void signOut() {
        LoginManager.setLoginStatus(0);
        LoginManager.setUid(-1);
        LoginManager.setToken("");
        LoginManager.setWebToken("");
        LoginManager.setSecretKey("");
    }

    /** Lays a screen's views out as a 1080x1920 phone does, so a test can read the height each row or page gets. */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
