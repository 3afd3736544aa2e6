/*
 * Requests the filter options from the server, puts each option list's names into one of three
 * spinners, and on the filter button hands the picked item of each spinner to the result screen.
 * show keeps spinner index and list index aligned, so spinner i shows list i and picked(i) reads
 * back from that same list.
 */
package com.mitera.directhires.module.contactFilter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;

import java.util.ArrayList;
import java.util.List;

import net.api.ContactFilterConditionRequest;
import net.api.ContactFilterConditionResponse;
import net.api.ContactFilterConditionResponse.FilterConditionItemBean;
import net.callback.ApiCallback;

/**
 * 筛选联系人: 选聊过的职位、联系方式、标记, 交给 FilterResultActivity; 那里 "去聊天" 回来时关掉
 */
public class ContactFilterAct extends BaseActivity implements View.OnClickListener {

    private Spinner[] spinners;
    /**
     * One list per spinner, in spinner order; it stays empty until the request succeeds, which is
     * why picked checks its size.
     */
    private final List<List<FilterConditionItemBean>> conditions = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ContactFilterAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_filter);
        setTitleWithBack("筛选联系人", true);
        spinners = new Spinner[]{(Spinner) findViewById(R.id.sp_chat_job), (Spinner) findViewById(R.id.sp_contact_way),
                (Spinner) findViewById(R.id.sp_mark)};
        findViewById(R.id.tv_filter).setOnClickListener(this);
        HttpExecutor.execute(new ContactFilterConditionRequest(new ApiCallback<ContactFilterConditionResponse>() {
            @Override
            public void onSuccess(ApiData<ContactFilterConditionResponse> data) {
                // A failed or empty response leaves the spinners without adapters, so every pick
                // comes back null.
                if (data == null || data.resp == null) return;
                show(data.resp.chatJobList, data.resp.contactWayList, data.resp.markList);
            }
        }));
    }

    @SafeVarargs
    private final void show(List<FilterConditionItemBean>... lists) {
        for (int i = 0; i < spinners.length; i++) {
            // A null list becomes empty so the indexes still line up; for example, a missing
            // contactWayList leaves spinner 1 empty but keeps the marks at index 2.
            List<FilterConditionItemBean> items = lists[i] == null ? new ArrayList<FilterConditionItemBean>() : lists[i];
            conditions.add(items);
            List<String> names = new ArrayList<>();
            for (FilterConditionItemBean item : items) {
                names.add(item.getName());
            }
            spinners[i].setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        }
    }

    private FilterConditionItemBean picked(int i) {
        int position = spinners[i].getSelectedItemPosition();
        // Position -1 means nothing is selected, and a short conditions list means the options
        // never loaded; either way the caller gets null for that criterion.
        return position < 0 || conditions.size() <= i ? null : conditions.get(i).get(position);
    }

    @Override
    public void onClick(View v) {
        // Arguments follow spinner order (chat job, contact way, mark), and any of them may be
        // null.
        FilterResultActivity.start(this, picked(0), picked(1), picked(2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned RESULT_OK finishes this screen; any other result keeps the filter open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
