/*
 * Shows the part-time job types held by CommonDataManager as a list, and tapping one saves its
 * code as partimeUserPosition through RegistSaveApi. On a zero response code it builds a one-item
 * PartimeIntentListEvent with that code and name, posts it on the default EventBus and closes. Any
 * other code only shows the server message and leaves the page open.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseResponse;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.module.my.adapter.PartJobAdapter2;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.UserUpdateResponse;
import com.mitera.directhires.module.my.event.PartimeIntentListEvent;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

import net.api.GeekIntentionDetailResponse.PartimeIntentInfoBean.UserPositionBean;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 兼职意向: 列出兼职职位类型. PART_JOB_TYPE 是打开的方式 (TYPE_FIND 已有意向 / TYPE_NEW 新建).
 * 点一行: 保存为登录求职者的兼职意向 (partimeUserPosition: 职位 code), 以 PartimeIntentListEvent 交给兼职页, 关掉
 */
public class GeekPartJobChooseAct extends BaseActivity {

    public static final String PART_JOB_TYPE = "PART_JOB_TYPE";
    public static final int TYPE_FIND = 1;
    public static final int TYPE_NEW = 2;

    public static void start(Activity activity, String from, String lid) {
        Intent intent = new Intent(activity, GeekPartJobChooseAct.class);
        intent.putExtra("from", from);
        intent.putExtra("lid", lid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("兼职意向", true);
        ListView list = (ListView) findViewById(R.id.lv_list);
        // The adapter is final so the click listener can read the tapped LevelBean back from it by
        // list position.
        final PartJobAdapter2 adapter = new PartJobAdapter2(this, CommonDataManager.getInstance().getPartJobList());
        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final LevelBean level = adapter.getItem(position);
                Params params = new Params();
                params.put("partimeUserPosition", level.code);
                RegistSaveApi.create(new ApiCallback<UserUpdateResponse>() {
                    @Override
                    public void onComplete(BaseResponse<UserUpdateResponse> response) {
                        if (response.code == 0) {
                            UserPositionBean item = new UserPositionBean();
                            // Integer.parseInt needs the code to be a decimal integer string; for
                            // example "120" becomes 120, and any other text throws
                            // NumberFormatException.
                            item.code = Integer.parseInt(level.code);
                            item.name = level.name;
                            PartimeIntentListEvent event = new PartimeIntentListEvent();
                            // A fresh list holding only the tapped type, so receivers always get a
                            // single-item list.
                            event.items = new ArrayList<>();
                            event.items.add(item);
                            EventBus.getDefault().post(event);
                            // The return skips the toast below, which is reached only for a
                            // non-zero code.
                            finish();
                            return;
                        }
                        T.sl(response.mMessage);
                    }
                }).submit(params, 0);
            }
        });
        // The act_my_simple layout is also used by IWantAct, InputActivity and LureKeywordsAct,
        // and each of them switches on just the views it needs.
        findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_content)).setText("选一个你想做的兼职");
    }
}
