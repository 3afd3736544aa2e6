/*
 * Edits the shop introduction. startForResult passes the current text in, onCreate puts it in an
 * editable box, and the confirm button posts the trimmed text to the boss-profile save API. On
 * success the returned userBoss replaces the cached login user's copy, the saved text goes back to
 * the caller and the screen closes. On failure an error toast is shown and the screen stays open.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.SubPubRequestCallback;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.entity.SaveProfile;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;
import com.twl.http.error.ErrorReason;

/**
 * 店铺介绍界面: 编辑传入的店铺介绍 (shopDesc), 保存到店长资料后把它作为 shopDesc 交回
 */
public class BossShopDescribeAct extends BaseActivity {

    /**
     * On a successful save the caller receives RESULT_OK, with the saved text under the same
     * shopDesc key used for the input. Leaving without saving sets no such result.
     */
    public static void startForResult(Activity activity, String shopDesc, int type, int requestCode) {
        Intent intent = new Intent(activity, BossShopDescribeAct.class);
        intent.putExtra("shopDesc", shopDesc);
        intent.putExtra("type", type);
        ActivityNavigator.startActivityForResult(activity, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("店铺介绍", true);
        final EditText input = (EditText) findViewById(R.id.et_input);
        input.setVisibility(View.VISIBLE);
        input.setMinLines(4);
        input.setGravity(Gravity.TOP);
        input.setHint("介绍一下店铺的环境、特色和团队");
        String shopDesc = getIntent().getStringExtra("shopDesc");
        // A null extra is shown as an empty box.
        input.setText(shopDesc == null ? "" : shopDesc);
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before sending, so "  cosy shop  " is saved as "cosy shop".
                // An empty string is not blocked and is sent as it is.
                save(input.getText().toString().trim());
            }
        });
    }

    private void save(final String shopDesc) {
        String url = ApiUrls.BOSS_PROFILE_SAVE;
        Params params = new Params();
        params.put("shopDesc", shopDesc);
        // Only shopDesc goes into the params before the common request parameters are built for
        // this URL.
        getRequest().post(url, Request.buildCommonParams(url, params), new SubPubRequestCallback<SaveProfile>(SaveProfile.class, getNetworkLoadingView(true, "请稍后...")) {
            @Override
            protected void onSuccess(SaveProfile t) {
                UserBean user = UserBean.getLoginUser(LoginManager.getUid());
                // The cache is updated only when both a cached user and a returned userBoss exist.
                // If either is null the cache save is skipped, but the result is still returned.
                if (user != null && t.userBoss != null) {
                    user.userBoss = t.userBoss;
                    user.save();
                }
                // shopDesc here is the trimmed text that was sent, not a copy read back from the
                // server.
                setResult(RESULT_OK, new Intent().putExtra("shopDesc", shopDesc));
                finish();
            }

            @Override
            protected void onFailure(ErrorReason reason) {
                T.ss(reason.getErrReason());
            }
        });
    }
}
