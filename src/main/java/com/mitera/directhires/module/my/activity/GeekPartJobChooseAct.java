package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.module.my.adapter.PartJobAdapter2;

/**
 * 兼职意向: 列出兼职职位类型. PART_JOB_TYPE 是打开的方式 (TYPE_FIND 已有意向 / TYPE_NEW 新建)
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
        list.setAdapter(new PartJobAdapter2(this, CommonDataManager.getInstance().getPartJobList()));
        list.setVisibility(View.VISIBLE);
    }
}
