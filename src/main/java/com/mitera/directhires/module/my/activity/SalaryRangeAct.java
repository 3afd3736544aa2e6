/*
 * Shows the expected monthly salary range passed in the extras and lets the user replace it.
 * Tapping the range line opens FullJobSalaryInputDialog prefilled with the current bounds. Its
 * positive click calls save(), which posts salaryLow, salaryTop and salaryType through
 * RegistSaveApi. On response code 0 the cached login user gets the new bounds, a
 * PerfectSalaryEvent is posted and the screen closes; otherwise the server message is toasted and
 * the screen stays open.
 */
package com.mitera.directhires.module.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseResponse;
import com.mitera.directhires.module.job.dialog.FullJobSalaryInputDialog;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.fragment.geek.event.PerfectSalaryEvent;
import com.mitera.directhires.module.my.entity.UserUpdateResponse;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 薪资范围: 标题 INPUT_TITLE, 显示传入的 INPUT_LOW - INPUT_TOP; 点它用职位编辑的薪资输入选新的范围,
 * 保存 (salaryLow, salaryTop, salaryType) 后发 PerfectSalaryEvent 并关掉
 */
public class SalaryRangeAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        Intent intent = getIntent();
        setTitleWithBack(intent.getStringExtra("INPUT_TITLE"), true);
        // Missing extras default to 0, and low and top both 0 means no range has been set yet.
        final int low = intent.getIntExtra("INPUT_LOW", 0);
        final int top = intent.getIntExtra("INPUT_TOP", 0);
        TextView content = (TextView) findViewById(R.id.tv_content);
        // For example, low 3000 and top 5000 show "3000-5000", while 0 and 0 show "面议"
        // (negotiable).
        content.setText(low == 0 && top == 0 ? "面议" : low + "-" + top);
        content.setVisibility(View.VISIBLE);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bound of 0 is passed as an empty string, so the dialog starts with a blank
                // field instead of "0".
                new FullJobSalaryInputDialog(SalaryRangeAct.this, low == 0 ? "" : low + "", top == 0 ? "" : top + "",
                        new FullJobSalaryInputDialog.FullJobSalaryClickListener() {
                            @Override
                            public void onPositiveClick(int selectedType, int min, int max) {
                                save(selectedType, min, max);
                            }
                        }).show();
            }
        });
        TextView tip = (TextView) findViewById(R.id.tv_count);
        tip.setText("点上面一行填写期望月薪");
        tip.setVisibility(View.VISIBLE);
    }

    private void save(int salaryType, final int min, final int max) {
        Params params = new Params();
        params.put("salaryLow", min + "");
        params.put("salaryTop", max + "");
        params.put("salaryType", salaryType + "");
        // submit(params, 0) also adds "type" = "0" to the posted fields.
        RegistSaveApi.create(new ApiCallback<UserUpdateResponse>() {
            @Override
            public void onComplete(BaseResponse<UserUpdateResponse> response) {
                if (response.code == 0) {
                    UserBean user = UserBean.getLoginUser(LoginManager.getUid());
                    if (user != null && user.userGeek != null) {
                        // Only the bounds go into the cached userGeek; salaryType is sent to the
                        // server but not stored locally. Without a cached user or userGeek, the
                        // event is still posted and the screen still closes.
                        user.userGeek.salaryLow = min;
                        user.userGeek.salaryTop = max;
                        user.save();
                    }
                    EventBus.getDefault().post(new PerfectSalaryEvent());
                    finish();
                    return;
                }
                T.sl(response.mMessage);
            }
        }).submit(params, 0);
    }
}
