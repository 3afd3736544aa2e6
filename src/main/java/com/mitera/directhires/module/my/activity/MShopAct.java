package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;

/**
 * 店铺界面: 查看一个店铺, 或以 UserShop.MODE_ADD 添加店铺
 */
public class MShopAct extends BaseActivity {

    public static void start(Activity activity, long bossId, long userShopId) {
        Intent intent = new Intent(activity, MShopAct.class);
        intent.putExtra("bossId", bossId);
        intent.putExtra("userShopId", userShopId);
        ActivityNavigator.startActivity(activity, intent);
    }

    public static void start(Activity activity, int mode) {
        Intent intent = new Intent(activity, MShopAct.class);
        intent.putExtra("mode", mode);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("店铺", true);
    }
}
