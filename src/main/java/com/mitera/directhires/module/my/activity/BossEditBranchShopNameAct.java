/*
 * Lets the user edit a branch or shop name and returns the result by event. The entryType extra
 * chooses the wording and which name extra prefills the single-line field. On confirm the text is
 * trimmed and rejected if empty; otherwise a ShopNameChangeEvent is posted on the default EventBus
 * and the screen closes.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.my.event.ShopNameChangeEvent;
import com.monch.lbase.widget.T;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑分店名称(entryType = 0)或店铺名称(entryType = 1)的界面
 */
public class BossEditBranchShopNameAct extends BaseActivity {

    /**
     * Passes both names, so onCreate can prefill from branchName when entryType is 0 and from
     * companyName otherwise.
     */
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

    /**
     * A second entry point that passes a single shop_name extra along with the same flags and shop
     * id.
     */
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
        setContentView(R.layout.act_my_simple);
        // A missing extra defaults to 0, the branch-name variant.
        final int entryType = getIntent().getIntExtra("entryType", 0);
        // The title is reused for the hint and for the empty-input toast; for example, entryType 1
        // gives the hint 请填写店铺名称.
        final String title = entryType == 0 ? "分店名称" : "店铺名称";
        setTitleWithBack(title, true);
        final EditText input = (EditText) findViewById(R.id.et_input);
        input.setVisibility(View.VISIBLE);
        input.setSingleLine(true);
        input.setHint("请填写" + title);
        String name = getIntent().getStringExtra(entryType == 0 ? "branchName" : "companyName");
        // A missing extra leaves the field empty.
        input.setText(name == null ? "" : name);
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so "  " shows the toast and
                // nothing is posted.
                String value = input.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    T.ss("请填写" + title);
                    return;
                }
                ShopNameChangeEvent event = new ShopNameChangeEvent();
                // type echoes entryType so subscribers can tell a branch name from a shop name.
                // value and name both carry the trimmed text.
                event.type = entryType;
                event.value = value;
                event.name = value;
                EventBus.getDefault().post(event);
                // The screen closes only after a non-empty value has been posted.
                finish();
            }
        });
    }
}
