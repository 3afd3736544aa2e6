/*
 * Shows a BOSS's credit page with two tabs. onCreate requests BossCreditUpgradeResponse. On
 * success it builds the authentication fragment from getCreditStatic and the behavior fragment
 * from getBehaviorRecord, adds both to one container and selects the auth tab. Tab clicks do
 * nothing until both fragments exist. showTab then recolors the two labels and shows one fragment
 * while hiding the other.
 */
package com.mitera.directhires.module.credit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.credit.fragment.CreditAuthenticationFragmentB;
import com.mitera.directhires.module.credit.fragment.CreditBehaviorFragmentB;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import net.api.BossCreditUpgradeRequest;
import net.api.BossCreditUpgradeResponse;
import net.callback.ApiCallback;

/**
 * BOSS 的信用页 (参数 "source": 从哪里打开): 信用认证和信用行为两个标签
 */
public class CreditActB extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the request succeeds; set together with behaviorFragment.
     */
    private Fragment authFragment;
    private Fragment behaviorFragment;

    public static void start(Activity activity, String source) {
        Intent intent = new Intent(activity, CreditActB.class);
        // The caller's source is stored under the "source" extra.
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_credit_b);
        setTitleWithBack("我的信用", true);
        findViewById(R.id.tv_tab_auth).setOnClickListener(this);
        findViewById(R.id.tv_tab_behavior).setOnClickListener(this);
        HttpExecutor.execute(new BossCreditUpgradeRequest(new ApiCallback<BossCreditUpgradeResponse>() {
            @Override
            public void onSuccess(BossCreditUpgradeResponse response) {
                // A response arriving while the activity is finishing is ignored.
                if (isFinishing()) {
                    return;
                }
                authFragment = CreditAuthenticationFragmentB.newInstance(response.getCreditStatic());
                behaviorFragment = CreditBehaviorFragmentB.newInstance(response.getBehaviorRecord());
                // Both fragments share one container; showTab right after hides one of them.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_content, authFragment)
                        .add(R.id.fl_content, behaviorFragment)
                        .commitAllowingStateLoss();
                showTab(R.id.tv_tab_auth);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the message goes to T.ss, and the tabs stay inactive because the
                // fragments were never created.
                T.ss(msg);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Checking authFragment is enough, because both fragments are assigned in the same
        // callback.
        if (authFragment != null) {
            showTab(v.getId());
        }
    }

    private void showTab(int tabId) {
        // Any id other than the auth tab selects the behavior tab: tv_tab_behavior makes auth
        // false, so behaviorFragment is shown and authFragment hidden.
        boolean auth = tabId == R.id.tv_tab_auth;
        ((TextView) findViewById(R.id.tv_tab_auth)).setTextColor(auth ? 0xff333333 : 0xff999999);
        ((TextView) findViewById(R.id.tv_tab_behavior)).setTextColor(auth ? 0xff999999 : 0xff333333);
        getSupportFragmentManager().beginTransaction()
                .show(auth ? authFragment : behaviorFragment)
                .hide(auth ? behaviorFragment : authFragment)
                .commitAllowingStateLoss();
    }
}
