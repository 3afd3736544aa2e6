/*
 * Shows the logged-in user's name on one tappable row that opens the basic-info editor. When the
 * editor returns, the row re-reads the cached user and refreshes.
 */
package com.mitera.directhires.module.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.login.entity.UserBean;

/**
 * 编辑我的资料: 显示登录用户的姓名, 点它打开基本信息 (BossBaseInfoAct, 请求码 311)
 */
public class GeekEditInfoMyAct extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GeekEditInfoMyAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("编辑资料", true);
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setVisibility(View.VISIBLE);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is refreshed only when this launch comes back through onActivityResult.
                BossBaseInfoAct.start(GeekEditInfoMyAct.this);
            }
        });
        showUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name is re-read whatever the result code, so a cancelled edit just shows the same
        // name again.
        if (requestCode == 311) {
            showUser();
        }
    }

    private void showUser() {
        // The user is read from the login cache on each call. A missing user or a null name leaves
        // only the label text on the row.
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        ((TextView) findViewById(R.id.tv_content)).setText("基本信息  " + (user == null || user.name == null ? "" : user.name));
    }
}
