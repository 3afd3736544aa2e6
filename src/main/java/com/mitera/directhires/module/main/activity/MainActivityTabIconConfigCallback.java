package com.mitera.directhires.module.main.activity;

import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.util.SP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运营配置 (URL_AD_CONFIG) 的 tab 图标: tabIcon 里 bossNormal / bossPress / geekNormal / geekPress 四组图片地址.
 * 有就存进 SP 并换上, 没有就清掉存着的图标
 */
public final class MainActivityTabIconConfigCallback extends ParsingRequestCallback {

    private final MainActivity activity;

    public MainActivityTabIconConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
        Request.RequestMessage message = Request.parseMessage(json);
        JSONObject tabIcon = json == null ? null : json.optJSONObject("tabIcon");
        return new Object[]{message, tabIcon};
    }

    @Override
    protected void onComplete(Object... results) {
        if (results == null || !Request.isSuccess((Request.RequestMessage) results[0])) {
            return;
        }
        JSONObject tabIcon = (JSONObject) results[1];
        if (tabIcon == null) {
            MainActivity.clearTabIconPrefs(activity);
            return;
        }
        save(tabIcon.optJSONArray("bossNormal"), MainActivity.getTabIconUrlBossNormal(activity), "com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_B_NORMAL");
        save(tabIcon.optJSONArray("bossPress"), MainActivity.getTabIconUrlBossPress(activity), "com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_B_PRESS");
        save(tabIcon.optJSONArray("geekNormal"), MainActivity.getTabIconUrlGeekNormal(activity), "com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_C_NORMAL");
        save(tabIcon.optJSONArray("geekPress"), MainActivity.getTabIconUrlGeekPress(activity), "com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_C_PRESS");
        if (MainActivity.getCustomTabIconsSet() && !activity.isFinishing()) {
            MainActivity.updateTabIcons(activity, activity.tabIndex);
        }
    }

    private static void save(JSONArray urls, String[] target, String spKey) {
        for (int i = 0; i < target.length; i++) {
            String url = urls == null ? "" : urls.optString(i, "");
            target[i] = url;
            SP.get().putString(spKey + i, url);
        }
    }

    @Override
    protected void onFaild(Failed failed) {
    }
}
