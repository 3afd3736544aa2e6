/*
 * Lists the job seekers from a sign-up request by name, and opens a seeker's showUrl when its row
 * is tapped. onCreate sets the click handler, then sends the request built by request. On success
 * the seekers are appended to geeks in the same order as the adapter's names, and an empty view is
 * shown when there are none. title and request are protected hooks, so a subclass can show another
 * list that uses the same response type.
 */
package com.mitera.directhires.module.hrmoment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.main.entity.FindBossGeekV2;
import com.mitera.directhires.utils.UrlOpener;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;
import com.twl.http.client.AbsApiRequest;

import net.api.GeekListResponse;
import net.api.SignUpGeekListRequest;
import net.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘朋友圈里报名的求职者, 点一位看他的简历
 */
public class SignUpJobWanted extends BaseActivity {

    /**
     * Index-aligned with the adapter's names, which lets the click handler map a row position
     * straight to its seeker.
     */
    private final List<FindBossGeekV2> geeks = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SignUpJobWanted.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_list);
        setTitleWithBack(title(), true);
        final ListView listView = (ListView) findViewById(R.id.lv_list);
        // Set before any data arrives, but the list has no rows until onSuccess sets an adapter,
        // so a click can only name a position that geeks holds.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UrlOpener.openUrl(SignUpJobWanted.this, geeks.get(position).showUrl);
            }
        });
        // The request comes from the overridable request method, and whichever request it returns
        // reports to this one callback.
        HttpExecutor.execute(request(new ApiCallback<GeekListResponse>() {
            @Override
            public void onSuccess(GeekListResponse response) {
                List<String> names = new ArrayList<>();
                if (response.list != null) {
                    // geeks is only appended to, and onCreate sends one request per activity
                    // instance, so rows are not doubled.
                    geeks.addAll(response.list);
                    for (FindBossGeekV2 geek : response.list) {
                        names.add(geek.name);
                    }
                }
                // A new adapter is made on each success. A null list gives an adapter with no
                // rows.
                listView.setAdapter(new ArrayAdapter<>(SignUpJobWanted.this, android.R.layout.simple_list_item_1, names));
                // For example, a null list or an empty one leaves names empty and shows tv_empty,
                // while three seekers hide it.
                findViewById(R.id.tv_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the message is shown as a toast-style tip and tv_empty keeps whatever
                // visibility the layout gave it.
                T.ss(msg);
            }
        }));
    }

    /**
     * Base title for the sign-up list, which a subclass can replace.
     */
    protected String title() {
        return "报名的求职者";
    }

    /**
     * Base request for the sign-up list, which a subclass can replace with another request that
     * answers with GeekListResponse.
     */
    protected AbsApiRequest<GeekListResponse> request(ApiCallback<GeekListResponse> callback) {
        return new SignUpGeekListRequest(callback);
    }
}
