/*
 * Shows the logged-in job seeker's name and avatar on the "my" tab, and opens profile editing,
 * favourites or interviews when the matching row is tapped. onCreateView wires the three click
 * targets and fills the header once. onResume fills it again, so edits made in other screens show
 * on return. refreshPage looks the user up by LoginManager's uid on each call rather than keeping
 * a copy.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.interviewman.geek.InterviewAct;
import com.mitera.directhires.module.my.activity.GeekEditInfoMyAct;
import com.mitera.directhires.module.my.activity.GeekMyFavouriteAct;
import com.mitera.directhires.utils.image.ImageUrlHelper;

/**
 * 求职者的 "我的" tab: 登录用户的头像和名字, 点开编辑资料; 我的收藏, 我的面试
 */
public class GMyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and null until then; refreshPage uses the null name view as its "view
     * not built yet" check.
     */
    private SimpleDraweeView avatarView;
    private TextView nameView;

    public static GMyFragment newInstance(Bundle args) {
        GMyFragment fragment = new GMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_geek, container, false);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.iv_my_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_my_name);
        view.findViewById(R.id.ll_my_header).setOnClickListener(this);
        view.findViewById(R.id.tv_my_favourite).setOnClickListener(this);
        view.findViewById(R.id.tv_my_interview).setOnClickListener(this);
        // First fill of the header; onResume repeats it once the view exists.
        refreshPage();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPage();
    }

    /**
     * 按登录用户重新显示
     */
    public void refreshPage() {
        // If this is called from outside before onCreateView, the fragment has no views yet, so it
        // returns without touching anything.
        if (nameView == null) {
            return;
        }
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        // When no stored user matches the current uid, whatever name and avatar were shown before
        // stay on screen.
        if (user == null) {
            return;
        }
        nameView.setText(user.name);
        avatarView.setImageURI(ImageUrlHelper.toUri(user.headerTiny));
    }

    @Override
    public void onClick(View v) {
        // A click that arrives after the fragment has detached has no context to start an activity
        // from.
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_my_header:
                GeekEditInfoMyAct.start(getActivity());
                break;
            case R.id.tv_my_favourite:
                startActivity(new Intent(getActivity(), GeekMyFavouriteAct.class));
                break;
            case R.id.tv_my_interview:
                InterviewAct.start(getActivity());
                break;
        }
    }

    @Override
    public void onReleaseResources() {
    }
}
