/*
 * Boss home screen state for a failed authentication. It inflates the shared auth-state layout and
 * sets the failure message. It then shows the action button as a retry that calls
 * BossAuthUtil.jumpToAuthenticationOrShop with the host activity.
 */
package com.mitera.directhires.module.main.fragment.boss.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;

/**
 * 老板首页: 认证没有通过 (还没有职位时), "重新认证" 打开认证页
 */
public class AuthFailedFragment extends BaseFragment implements View.OnClickListener {

    public static AuthFailedFragment newInstance() {
        return new AuthFailedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boss_auth_state, container, false);
        ((TextView) view.findViewById(R.id.tv_auth_state)).setText("认证未通过，请重新认证");
        TextView button = (TextView) view.findViewById(R.id.tv_auth_action);
        button.setText("重新认证");
        // AuthingFragment uses the same layout and leaves this button alone; here the button is
        // shown and wired as the retry.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // A click after the fragment has left its activity has nothing to start from and is
        // ignored.
        if (getActivity() != null) {
            BossAuthUtil.jumpToAuthenticationOrShop(getActivity(), 0);
        }
    }

    /**
     * Nothing to release; the fragment keeps no resources of its own.
     */
    @Override
    public void onReleaseResources() {
    }
}
