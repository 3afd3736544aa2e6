package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.GeekWorkSaveRequest;
import net.base.CommonResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 牛人添加工作经历的界面: 填公司、职位和起止时间, 保存后通知 GeekEduExpGuide
 */
public class GeekJobEditAct extends BaseActivity {

    public static void start(Activity activity) {
        ActivityNavigator.startActivity(activity, new Intent(activity, GeekJobEditAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_geek_exp_edit);
        setTitleWithBack("工作经历", true);
        ((TextView) findViewById(R.id.tv_name_label)).setText("公司");
        ((TextView) findViewById(R.id.tv_desc_label)).setText("职位");
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void save() {
        if (TextUtils.isEmpty(text(R.id.et_name)) || TextUtils.isEmpty(text(R.id.et_desc)) || TextUtils.isEmpty(text(R.id.et_start))) {
            T.ss("请填写公司、职位和开始时间");
            return;
        }
        GeekWorkSaveRequest request = new GeekWorkSaveRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(ApiData<CommonResponse> data) {
                EventBus.getDefault().post(new GeekEduExpGuide.ExperienceDoneEvent());
                finish();
            }

            @Override
            public void onFailed(ErrorReason reason) {
                T.ss(reason.getErrReason());
            }
        });
        request.company = text(R.id.et_name);
        request.positionName = text(R.id.et_desc);
        request.startDate = text(R.id.et_start);
        request.endDate = text(R.id.et_end);
        HttpExecutor.execute(request);
    }
}
