/*
 * Overrides three hooks of GeekEduEditAct. texts gives the page title and two field labels, and
 * send copies the name, description and start and end dates onto a GeekWorkSaveRequest and runs it
 * with the given callback. doneEvent supplies a GeekEduExpGuide.ExperienceDoneEvent.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.twl.http.HttpExecutor;

import net.api.GeekWorkSaveRequest;
import net.base.CommonResponse;
import net.callback.ApiCallback;

/**
 * 牛人添加工作经历的界面: 填公司、职位和起止时间, 保存后通知 GeekEduExpGuide (表单同 GeekEduEditAct)
 */
public class GeekJobEditAct extends GeekEduEditAct {

    public static void start(Activity activity) {
        ActivityNavigator.startActivity(activity, new Intent(activity, GeekJobEditAct.class));
    }

    @Override
    protected String[] texts() {
        return new String[]{"工作经历", "公司", "职位"};
    }

    @Override
    protected void send(String name, String desc, String start, String end, ApiCallback<CommonResponse> callback) {
        GeekWorkSaveRequest request = new GeekWorkSaveRequest(callback);
        // name goes to company and desc to positionName, so the first form field is the company
        // and the second the position, in the same order as the labels in texts.
        request.company = name;
        request.positionName = desc;
        request.startDate = start;
        request.endDate = end;
        HttpExecutor.execute(request);
    }

    @Override
    protected Object doneEvent() {
        return new GeekEduExpGuide.ExperienceDoneEvent();
    }
}
