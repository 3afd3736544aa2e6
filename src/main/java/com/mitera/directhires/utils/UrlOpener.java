/*
 * Routes a url to an in-app screen: http(s) urls open in WebViewActivity, and urls in the app's
 * own scheme are sent by their type query parameter to the matching activity. Every open overload
 * ends in open(Context, String, Map), which merges the extra parameters under the url's own ones.
 * It returns false when the url is empty, has another scheme, lacks a type, names an unknown type,
 * or needs an Activity context it did not get. canOpen repeats the same list of types without
 * starting anything, so both switches must change together when a type is added.
 */
package com.mitera.directhires.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.cardticket.activity.CardCouponsUsedDetailAct;
import com.mitera.directhires.module.cardticket.activity.MyCardCouponsAct;
import com.mitera.directhires.module.cardticket.activity.SuperRefreshCardJobAct;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.hrmoment.HRMomentAct;
import com.mitera.directhires.module.interviewman.boss.InterviewListAct;
import com.mitera.directhires.module.interviewman.geek.InterviewAct;
import com.mitera.directhires.module.main.activity.BossJobDetailAct;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.fragment.boss.PosterAct;
import com.mitera.directhires.module.member.activity.MemberBuyAct;
import com.mitera.directhires.module.my.activity.BossEditOrAddJobAct;
import com.mitera.directhires.module.pay.activity.PayAllOrderAct;
import com.mitera.directhires.module.resumesend.BOneJobRecvResumeAct;
import com.mitera.directhires.module.web.WebViewActivity;
import com.monch.lbase.util.LText;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 打开链接: 网页 (http/https) 在应用内的网页界面打开; 应用自己的协议 shopzp://...?type=X&... 打开应用的界面:
 * <ul>
 * <li>webview (url): 网页</li>
 * <li>main (tab): 首页的第几个标签</li>
 * <li>vip / member (lid): 会员购买</li>
 * <li>coupons (status): 我的卡券</li>
 * <li>hrmoment (lid): 招聘圈</li>
 * <li>jobdetail (jobId, bossId, kind, lid): 职位详情</li>
 * <li>pubjob / chooseJobKindDialogBox (kind, 1 全职 2 兼职, from): 发布职位</li>
 * <li>interview (lid): 面试管理</li>
 * <li>poster: 招聘海报</li>
 * <li>orders: 我的订单</li>
 * <li>cardUsedDetail (orderPackId): 直聘卡的使用详情</li>
 * <li>superRefresh (orderNum): 用买到的超级刷新卡刷新职位</li>
 * <li>jobResume (jobId, title, lockStatus): 一个职位收到的投递</li>
 * </ul>
 */
public class UrlOpener {

    public static final String SCHEME = "shopzp";

    private static UrlOpener instance;

    /**
     * Lazily created under the class lock.
     */
    public static synchronized UrlOpener getInstance() {
        if (instance == null) {
            instance = new UrlOpener();
        }
        return instance;
    }

    /**
     * url 的参数 (query), 解析不了时是空表
     */
    public static Map<String, String> parseParams(String url) {
        // LinkedHashMap keeps the parameters in query order.
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        try {
            Uri uri = Uri.parse(url);
            // getQueryParameterNames throws on opaque Uris such as "mailto:x", so they yield an
            // empty map.
            if (uri.isOpaque()) {
                return params;
            }
            for (String name : uri.getQueryParameterNames()) {
                // getQueryParameter decodes the value and returns only the first one, so a
                // repeated name keeps its first value.
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (RuntimeException e) {
            // Other parse failures are logged, and whatever was read so far is returned.
            MException.printError(e);
        }
        return params;
    }

    /**
     * 应用协议的 type; 不是应用协议时是 ""
     */
    public static String getProtocolType(Context context, String url) {
        // Returns "" both for non-protocol urls and for protocol urls with no type.
        if (!isProtocol(url)) {
            return "";
        }
        String type = parseParams(url).get("type");
        return type == null ? "" : type;
    }

    private static boolean isProtocol(String url) {
        // No trimming here; leading spaces make the check fail.
        return url != null && url.startsWith(SCHEME + "://");
    }

    private static boolean isWeb(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 能否打开: 网页, 或类型已知的应用协议
     */
    public static boolean canOpen(String url) {
        // Any http(s) url counts as openable without further checks.
        if (isWeb(url)) {
            return true;
        }
        if (!isProtocol(url)) {
            return false;
        }
        // A missing type becomes "" and falls to default.
        switch (getProtocolType(null, url)) {
            case "webview":
            case "main":
            case "vip":
            case "member":
            case "coupons":
            case "hrmoment":
            case "jobdetail":
            case "pubjob":
            case "chooseJobKindDialogBox":
            case "interview":
            case "poster":
            case "orders":
            case "cardUsedDetail":
            case "superRefresh":
            case "jobResume":
                return true;
            default:
                return false;
        }
    }

    public static boolean open(Context context, String url) {
        // The cast selects the Map overload, since a bare null would match both the String and the
        // Map overloads.
        return open(context, url, (Map<String, String>) null);
    }

    /**
     * @param from 发布职位等界面的来源
     */
    public static boolean open(Context context, String url, String from) {
        Map<String, String> extra = new HashMap<>();
        // from is stored even when null, and a from in the url's query replaces it.
        extra.put("from", from);
        return open(context, url, extra);
    }

    /**
     * @param id 打开它的广告或入口的 id (记一次点击)
     */
    public static boolean open(Context context, String url, long id) {
        // Only positive ids are tracked, and the click is recorded before opening, whether or not
        // the url opens.
        if (id > 0) {
            AnalyticsUtils.track("url_open", String.valueOf(id), url);
        }
        return open(context, url, (Map<String, String>) null);
    }

    public static boolean openWithId(Context context, String url, int id) {
        // Widening to long selects the id-tracking overload.
        return open(context, url, (long) id);
    }

    public static boolean openUrl(Context context, String url) {
        return open(context, url, (Map<String, String>) null);
    }

    public static boolean openUrl(Context context, String url, Map<String, String> extra) {
        return open(context, url, extra);
    }

    public static boolean openProtocol(Context context, String url) {
        return open(context, url, (Map<String, String>) null);
    }

    public static boolean handleUrl(Context context, String url) {
        return open(context, url, (Map<String, String>) null);
    }

    /**
     * 打开 url; extra 是补充的参数 (url 里的优先). 打不开时返回 false
     */
    public static boolean open(Context context, String url, Map<String, String> extra) {
        // A null context or empty url returns false before anything is parsed.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Trimmed before both scheme checks, so surrounding whitespace does not stop a match.
        url = url.trim();
        if (isWeb(url)) {
            // Web urls open directly; their query parameters are never read.
            WebViewActivity.start(context, url);
            return true;
        }
        if (!isProtocol(url)) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        if (extra != null) {
            params.putAll(extra);
        }
        // Url parameters are put after extra, so they win: extra from=a with "&from=b" in the url
        // gives from=b.
        params.putAll(parseParams(url));
        String type = params.get("type");
        String lid = params.get("lid");
        // A protocol url without type opens nothing.
        if (type == null) {
            return false;
        }
        switch (type) {
            case "webview": {
                // getQueryParameter has already decoded the nested page address, so callers must
                // encode it inside the outer url.
                String page = params.get("url");
                if (TextUtils.isEmpty(page)) {
                    return false;
                }
                WebViewActivity.start(context, page);
                return true;
            }
            case "main": {
                Intent intent = new Intent(context, MainActivity.class);
                // tab is passed as a String extra, null when absent.
                intent.putExtra("tab", params.get("tab"));
                // CLEAR_TOP brings back an existing MainActivity instead of stacking a new one on
                // top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityNavigator.startActivity(context, intent);
                return true;
            }
            case "vip":
            case "member":
                MemberBuyAct.startWithLid(context, lid);
                return true;
            case "coupons":
                // 0 is passed as the fallback argument for status.
                MyCardCouponsAct.startWithStatus(context, LText.getInt(params.get("status"), 0));
                return true;
            case "hrmoment":
                // The only type here with a non-Activity path: it starts through startFromApp.
                if (context instanceof Activity) {
                    HRMomentAct.start((Activity) context, lid);
                } else {
                    HRMomentAct.startFromApp(lid);
                }
                return true;
            case "jobdetail":
                // jobdetail and interview need an Activity context and return false for any other
                // context.
                if (!(context instanceof Activity)) {
                    return false;
                }
                BossJobDetailAct.start((Activity) context, LText.getLong(params.get("jobId")),
                        LText.getLong(params.get("bossId")), lid, LText.getInt(params.get("kind"), 1));
                return true;
            case "pubjob":
            case "chooseJobKindDialogBox":
                // kind falls back to 1 (full-time in the class list); from comes from the url or
                // from the open overload that takes from.
                BossEditOrAddJobAct.start(context, LText.getInt(params.get("kind"), 1), params.get("from"), null,
                        false, lid, -1, "", true);
                return true;
            case "interview":
                if (!(context instanceof Activity)) {
                    return false;
                }
                // The current login role decides which interview screen opens.
                if (LoginManager.getRole() == ROLE.BOSS) {
                    InterviewListAct.startWithCountsAndLid((Activity) context, 0, 0, lid);
                } else {
                    InterviewAct.start((Activity) context);
                }
                return true;
            case "poster":
                PosterAct.start(context);
                return true;
            case "orders":
                PayAllOrderAct.start(context);
                return true;
            case "cardUsedDetail":
                // orderPackId is passed under the extra name "Card_Coupons_ID".
                ActivityNavigator.startActivity(context, new Intent(context, CardCouponsUsedDetailAct.class)
                        .putExtra("Card_Coupons_ID", LText.getLong(params.get("orderPackId"))));
                return true;
            case "superRefresh":
                SuperRefreshCardJobAct.start(context, params.get("orderNum"));
                return true;
            case "jobResume":
                // jobId, title and lockStatus are forwarded as extras, with 0 as the fallback
                // argument for lockStatus.
                ActivityNavigator.startActivity(context, new Intent(context, BOneJobRecvResumeAct.class)
                        .putExtra("jobId", LText.getLong(params.get("jobId"))).putExtra("title", params.get("title"))
                        .putExtra("lockStatus", LText.getInt(params.get("lockStatus"), 0)));
                return true;
            default:
                // Unknown types return false, matching canOpen's default.
                return false;
        }
    }
}
