package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;

/**
 * 编辑分店名称(entryType = 0)或店铺名称(entryType = 1)的界面
 */
public class BossEditBranchShopNameAct extends BaseActivity {

    public static void launch(Activity activity, int entryType, String companyName, String branchName,
                              boolean isApproved, boolean isBranchFlag, long shopId) {
        Intent intent = new Intent(activity, BossEditBranchShopNameAct.class);
        intent.putExtra("entryType", entryType);
        intent.putExtra("companyName", companyName);
        intent.putExtra("branchName", branchName);
        intent.putExtra("isApproved", isApproved);
        intent.putExtra("isBranchFlag", isBranchFlag);
        intent.putExtra("shop_id", shopId);
        ActivityNavigator.startActivity(activity, intent);
    }

    public static void start(Activity activity, int entryType, String shopName,
                             boolean isApproved, boolean isBranchFlag, long shopId) {
        Intent intent = new Intent(activity, BossEditBranchShopNameAct.class);
        intent.putExtra("entryType", entryType);
        intent.putExtra("shop_name", shopName);
        intent.putExtra("isApproved", isApproved);
        intent.putExtra("isBranchFlag", isBranchFlag);
        intent.putExtra("shop_id", shopId);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack(getIntent().getIntExtra("entryType", 0) == 0 ? "分店名称" : "店铺名称", true);
    }
}
