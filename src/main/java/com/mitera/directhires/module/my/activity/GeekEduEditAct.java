/*
 * Collects one education entry from four text fields, requires the name, description and start
 * fields, and sends them with GeekEduSaveRequest. On success it posts doneEvent on the default
 * EventBus and closes. On failure it shows the server's reason and stays open. texts, send and
 * doneEvent are protected hooks, so a subclass can reuse the same form and flow with other labels,
 * another request and another event.
 */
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

import net.api.GeekEduSaveRequest;
import net.base.CommonResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 牛人添加教育经历的界面: 填学校、专业和起止时间, 保存后通知 GeekEduExpGuide
 */
public class GeekEduEditAct extends BaseActivity {

    public static void start(Activity activity) {
        ActivityNavigator.startActivity(activity, new Intent(activity, GeekEduEditAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_geek_exp_edit);
        // texts() is called on each use rather than cached, so its array must hold at least three
        // entries: title, name label and description label.
        setTitleWithBack(texts()[0], true);
        ((TextView) findViewById(R.id.tv_name_label)).setText(texts()[1]);
        ((TextView) findViewById(R.id.tv_desc_label)).setText(texts()[2]);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** 标题, 名称和描述两栏的标签 */
    protected String[] texts() {
        return new String[]{"教育经历", "学校", "专业"};
    }

    /**
     * Reads the current trimmed content of the EditText with that id. save calls it again when
     * sending, so each value is read twice per save.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void save() {
        // The end field is optional. A blank name, description or start stops here with a toast
        // built from the same labels, for example "请填写学校、专业和开始时间".
        if (TextUtils.isEmpty(text(R.id.et_name)) || TextUtils.isEmpty(text(R.id.et_desc)) || TextUtils.isEmpty(text(R.id.et_start))) {
            T.ss("请填写" + texts()[1] + "、" + texts()[2] + "和开始时间");
            return;
        }
        send(text(R.id.et_name), text(R.id.et_desc), text(R.id.et_start), text(R.id.et_end), new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(ApiData<CommonResponse> data) {
                // The event is posted before finish, so subscribers learn of the save while this
                // screen is still open.
                EventBus.getDefault().post(doneEvent());
                finish();
            }

            @Override
            public void onFailed(ErrorReason reason) {
                T.ss(reason.getErrReason());
            }
        });
    }

    /**
     * Maps the form onto the request: name to school, description to major, and start and end to
     * the date fields. An empty end is sent as an empty string.
     */
    protected void send(String name, String desc, String start, String end, ApiCallback<CommonResponse> callback) {
        GeekEduSaveRequest request = new GeekEduSaveRequest(callback);
        request.school = name;
        request.major = desc;
        request.startDate = start;
        request.endDate = end;
        HttpExecutor.execute(request);
    }

    /** 保存后告诉 GeekEduExpGuide 的事件 */
    protected Object doneEvent() {
        return new GeekEduExpGuide.EducationDoneEvent();
    }
}
