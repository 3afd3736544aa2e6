package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;

/**
 * 发布职位时选择工作地点(店铺地址)的界面
 */
public class BossAllShopAddressAct extends BaseActivity {

    public static void start(Activity activity, int type, long userBossShopId, int from, String lid) {
        Intent intent = new Intent(activity, BossAllShopAddressAct.class);
        intent.putExtra("type", type);
        intent.putExtra("userBossShopId", userBossShopId);
        intent.putExtra("from", from);
        intent.putExtra("lid", lid);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("工作地点", true);
    }
}
