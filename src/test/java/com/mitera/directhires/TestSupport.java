package com.mitera.directhires;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.login.entity.LoginRes;

import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;

/** What many tests begin with. */
public final class TestSupport {
    /**
     * These match the identity values the login JSON carries: 1 for a geek, 2 for a boss.
     */
    public static final int GEEK = 1;
    public static final int BOSS = 2;

    private TestSupport() {
    }

    /** Signs a user in as the login screen does after the server's answer: through LoginManager's own saving. */
    public static LoginRes signIn(long uid, int identity, String name) {
        // The JSON carries the session (t, wt, secretKey) and the user; identity decides whether
        // userBoss or userGeek is present. uid becomes the tokens, e.g. 7 gives "token-7" and
        // "web-7". name is pasted in as is, so it must hold no quote or backslash.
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
        // EXACTLY specs make the root take the full 1080x1920, whatever its own layout params ask
        // for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The first view under view that shows exactly this text, or null. */
    public static View findText(View view, String text) {
        // Only whole text matches. A view is checked before its children, so the first match in
        // depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Waits (up to 5 s, running the main looper) until the API stand-in has had count requests for path, checks that it
     * has exactly count, then runs the main looper settle more rounds so that the answers are shown.
     */
    public static void awaitRequests(ApiServer api, String path, int count, int settle) throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s limit. The looper is idled each round so callbacks
        // posted back from the network run.
        for (int i = 0; i < 250 && api.requests(path).size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // This also fails when more than count requests came, not only on a timeout.
        assertEquals(count, api.requests(path).size());
        for (int i = 0; i < settle; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
