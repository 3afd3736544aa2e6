package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;

/**
 * 店铺介绍界面
 */
public class BossShopDescribeAct extends BaseActivity {

    public static void startForResult(Activity activity, String shopDesc, int type, int requestCode) {
        Intent intent = new Intent(activity, BossShopDescribeAct.class);
        intent.putExtra("shopDesc", shopDesc);
        intent.putExtra("type", type);
        ActivityNavigator.startActivityForResult(activity, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("店铺介绍", true);
    }
}
