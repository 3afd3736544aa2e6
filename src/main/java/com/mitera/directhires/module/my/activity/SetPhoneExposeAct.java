/*
 * Lets the user toggle whether bosses may phone them directly, stored as the login user's
 * flushHelperType. The button reads the cached user and sends the flipped value through
 * RegistSaveApi. On response code 0 the new value is written back to the cache and redrawn with
 * show(); on any other code the server message is toasted. show() also runs once in onCreate to
 * display the current state.
 */
package com.mitera.directhires.module.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseResponse;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.entity.UserUpdateResponse;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

import net.callback.ApiCallback;

/**
 * 电话助手 (extra from): 闪电求职, 向老板公开手机号. 显示是否已开启, 按钮开启或关闭 (保存 flushHelperType)
 */
public class SetPhoneExposeAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("电话助手", true);
        findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cached login user, the tap does nothing.
                final UserBean user = UserBean.getLoginUser(LoginManager.getUid());
                if (user == null) return;
                // Only 1 counts as on, so 1 becomes 0 and any other value, such as 0, becomes 1.
                final int type = user.flushHelperType == 1 ? 0 : 1;
                Params params = new Params();
                params.put("flushHelperType", String.valueOf(type));
                RegistSaveApi.create(new ApiCallback<UserUpdateResponse>() {
                    @Override
                    public void onComplete(BaseResponse<UserUpdateResponse> response) {
                        if (response.code == 0) {
                            // The cache changes only after the server accepts the value, so a
                            // failed save leaves the displayed state as it was.
                            user.flushHelperType = type;
                            user.save();
                            show(user);
                            T.ss("保存成功");
                            return;
                        }
                        T.sl(response.mMessage);
                    }
                }).submit(params, 0);
            }
        });
        show(UserBean.getLoginUser(LoginManager.getUid()));
    }

    private void show(UserBean user) {
        // A missing user is shown as off with no phone line, and the button then reads "开启"
        // (enable).
        boolean on = user != null && user.flushHelperType == 1;
        ((TextView) findViewById(R.id.tv_content)).setText("闪电求职: " + (on ? "已开启" : "未开启")
                + "\n开启后，老板可直接电话联系你" + (user == null || user.phone == null ? "" : "\n手机号 " + user.phone));
        ((TextView) findViewById(R.id.tv_confirm)).setText(on ? "关闭" : "开启");
    }
}
