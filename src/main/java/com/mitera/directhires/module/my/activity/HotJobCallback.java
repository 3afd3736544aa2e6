/*
 * Runs in two stages. onParseByChildThread turns the batch reply into a three-slot array on a
 * worker thread, and onComplete adds the two lists to the activity's levels through addCategory
 * before it calls loadLocalLevels. The failure path skips the lists and only loads local levels.
 * Both paths dismiss the progress dialog first and stop if the activity is finishing.
 */
package com.mitera.directhires.module.my.activity;

import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门职位和历史职位 (batch: 每个方法的结果在以方法名为键的列表里, 每项 {"code", "name"}): 作为 "热门职位"、
 * "历史职位" 两类放在职位类别的前面, 然后显示类别; 失败时只显示本地的类别
 */
public final class HotJobCallback extends ParsingRequestCallback {

    private final PositionSelecteNewAct act;

    public HotJobCallback(PositionSelecteNewAct act) {
        this.act = act;
    }

    @Override
    protected final Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
        Request.RequestMessage message = Request.parseMessage(json);
        if (json == null || !Request.isSuccess(message)) {
            // A failed or missing reply still fills three slots, with both lists null, so
            // onComplete adds no categories but still loads local levels.
            return new Object[]{message, null, null};
        }
        // Slot 1 holds the hot jobs and slot 2 the history; onComplete reads them by these
        // positions.
        return new Object[]{message, levels(json.optJSONArray("config.job.hot")),
                levels(json.optJSONArray("user.position.history"))};
    }

    /**
     * Returns an empty list, never null, when the key is missing. Entries that are not objects are
     * skipped, and a missing code or name becomes an empty string.
     */
    private static List<LevelBean> levels(JSONArray array) {
        List<LevelBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            LevelBean level = new LevelBean();
            level.code = item.optString("code");
            level.name = item.optString("name");
            list.add(level);
        }
        return list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void onComplete(Object... results) {
        act.dismissProgressDialog();
        // The dialog is already gone at this point, so a finishing activity is left with nothing
        // to update.
        if (act.isFinishing()) {
            return;
        }
        // Checks the slot count before casting by index.
        if (results != null && results.length > 2) {
            addCategory("热门职位", (List<LevelBean>) results[1]);
            addCategory("历史职位", (List<LevelBean>) results[2]);
        }
        // Called after both categories are added, so they are already in the levels list when
        // local levels load.
        PositionSelecteNewAct.loadLocalLevels(act);
    }

    private void addCategory(String name, List<LevelBean> subLevels) {
        // An empty or missing list adds no category, so no heading appears without entries under
        // it.
        if (subLevels == null || subLevels.isEmpty()) {
            return;
        }
        LevelBean category = new LevelBean();
        category.name = name;
        category.subCommonConfigList = subLevels;
        PositionSelecteNewAct.getLevels(act).add(category);
    }

    @Override
    protected final void onFaild(Failed failed) {
        act.dismissProgressDialog();
        if (!act.isFinishing()) {
            PositionSelecteNewAct.loadLocalLevels(act);
        }
    }
}
