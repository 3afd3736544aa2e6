package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;

/**
 * 店铺福利设置界面; type 见 ShopWealType
 */
public class BossShopWelfareSettingAct extends BaseActivity {

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, BossShopWelfareSettingAct.class);
        intent.putExtra("type", type);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("店铺福利", true);
    }
}
