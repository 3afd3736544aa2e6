/*
 * Boss home screen state while authentication is under review. It inflates the same auth-state
 * layout as AuthFailedFragment and only sets the waiting message, with no action button wired.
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

/**
 * 老板首页: 认证审核中 (还没有职位时)
 */
public class AuthingFragment extends BaseFragment {

    public static AuthingFragment newInstance() {
        return new AuthingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boss_auth_state, container, false);
        ((TextView) view.findViewById(R.id.tv_auth_state)).setText("认证审核中，请耐心等待");
        return view;
    }

    /**
     * Nothing to release; the fragment holds no resources.
     */
    @Override
    public void onReleaseResources() {
    }
}
