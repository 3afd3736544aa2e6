/*
 * Builds a multi-choice list of benefit keywords. readChecked first seeds lures and checkedCodes
 * from up to three extras, and loadLures then fetches the full list, replacing lures only when it
 * is non-empty. showLures rebuilds the adapter and ticks rows whose code is in checkedCodes, also
 * after a failed load. submit walks the ticked rows in list order to build the result strings and
 * refuses to finish when none is ticked.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.UserJobPosition;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 福利关键词: 列出福利 (ApiUrls.URL_LURE), 勾上传入的 (shopLures、job 的 userJobPosition 或 DATA_STRING 里的编码);
 * "确定" 交回 RESULT_NAMES、RESULT_CODES、sb1 (以 # 相连) 和 DATA_STRING (以 、相连的名字)
 */
public class LureKeywordsAct extends BaseActivity {

    /**
     * Rows in list order, where row index i is lures.get(i); both showLures and submit rely on
     * this.
     */
    private final List<LevelBean> lures = new ArrayList<>();
    /**
     * Codes to tick, kept apart from lures so that codes passed as DATA_STRING can tick rows that
     * only appear once the server list loads.
     */
    private final Set<String> checkedCodes = new HashSet<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("福利关键词", true);
        readChecked(getIntent());
        listView = (ListView) findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        // Multiple-choice mode is what lets getCheckedItemPositions in submit report the ticked
        // rows.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        loadLures();
    }

    @SuppressWarnings("unchecked")
    private void readChecked(Intent intent) {
        Object shopLures = intent.getSerializableExtra("shopLures");
        if (shopLures instanceof List) {
            // Items of any other type are skipped.
            for (Object item : (List<Object>) shopLures) {
                if (item instanceof LevelBean) {
                    lures.add((LevelBean) item);
                    checkedCodes.add(((LevelBean) item).code);
                }
            }
        }
        Object job = intent.getSerializableExtra("job");
        if (job instanceof Job && ((Job) job).userJobPosition != null) {
            for (UserJobPosition position : ((Job) job).userJobPosition) {
                LevelBean level = new LevelBean();
                // UserJobPosition codes are turned into strings so they compare equal with server
                // codes in checkedCodes.
                level.code = String.valueOf(position.code);
                level.name = position.name;
                lures.add(level);
                checkedCodes.add(level.code);
            }
        }
        // Expected as a JSON array such as ["3","7"]. Those codes are only ticked, not added as
        // rows, and malformed JSON is ignored.
        String codes = intent.getStringExtra("com.mitera.directhires.DATA_STRING");
        if (!TextUtils.isEmpty(codes)) {
            try {
                JSONArray array = new JSONArray(codes);
                for (int i = 0; i < array.length(); i++) {
                    checkedCodes.add(array.optString(i));
                }
            } catch (JSONException ignored) {
            }
        }
    }

    private void loadLures() {
        String url = ApiUrls.URL_LURE;
        getRequest().get(url, Request.buildCommonParams(url, new Params()), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
                List<LevelBean> list = new ArrayList<>();
                JSONArray array = null;
                if (json != null) {
                    Iterator<String> keys = json.keys();
                    // Takes the first top-level value found to be an array, whatever its key; for
                    // example, {"code":0,"list":[...]} yields the list array, since code is not an
                    // array.
                    while (array == null && keys.hasNext()) {
                        array = json.optJSONArray(keys.next());
                    }
                }
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // Non-object entries are skipped.
                        if (item != null) {
                            LevelBean level = new LevelBean();
                            level.code = item.optString("code");
                            level.name = item.optString("name");
                            list.add(level);
                        }
                    }
                }
                return new Object[]{list};
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onComplete(Object... results) {
                List<LevelBean> loaded = (List<LevelBean>) results[0];
                // An empty or missing server list keeps the rows seeded from the extras.
                if (loaded != null && !loaded.isEmpty()) {
                    lures.clear();
                    lures.addAll(loaded);
                }
                showLures();
            }

            @Override
            protected void onFaild(Failed failed) {
                showLures();
            }
        });
    }

    private void showLures() {
        // The reply may arrive after the page has started closing, and then rebuilding the list is
        // skipped.
        if (isFinishing()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (LevelBean lure : lures) {
            names.add(lure.name);
        }
        // A new adapter is set each time, and the ticks are then reapplied row by row from
        // checkedCodes.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < lures.size(); i++) {
            listView.setItemChecked(i, checkedCodes.contains(lures.get(i).code));
        }
    }

    private void submit() {
        StringBuilder names = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        StringBuilder show = new StringBuilder();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < lures.size(); i++) {
            // A null checked array counts as nothing ticked.
            if (checked == null || !checked.get(i)) {
                continue;
            }
            // Separators go only between entries, so names A and B give "A#B" and "A、B".
            if (names.length() > 0) {
                names.append('#');
                codes.append('#');
                show.append('、');
            }
            names.append(lures.get(i).name);
            codes.append(lures.get(i).code);
            show.append(lures.get(i).name);
        }
        if (names.length() == 0) {
            T.ss("请至少选择一个福利");
            return;
        }
        Intent result = new Intent();
        result.putExtra("RESULT_NAMES", names.toString());
        result.putExtra("RESULT_CODES", codes.toString());
        // sb1 carries the same #-joined names as RESULT_NAMES.
        result.putExtra("sb1", names.toString());
        // This key carries a JSON array of codes on the way in but the 、-joined names on the way
        // out.
        result.putExtra("com.mitera.directhires.DATA_STRING", show.toString());
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
