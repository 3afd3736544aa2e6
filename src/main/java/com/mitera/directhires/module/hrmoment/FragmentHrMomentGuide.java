/*
 * Shows a guide panel for the HR moments screen. Its OK button stores a per-user flag in SP and
 * posts a GuideHiddenEvent on the default EventBus. The fragment does not remove itself, so hiding
 * the panel is left to whatever subscribes to that event.
 */
package com.mitera.directhires.module.hrmoment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.hrmoment.event.GuideHiddenEvent;
import com.monch.lbase.util.SP;

import org.greenrobot.eventbus.EventBus;

/**
 * 招聘朋友圈的引导: 点 "知道了" 记下已看过 ("hr_moment_guide" + uid), 发 GuideHiddenEvent 收起引导
 */
public class FragmentHrMomentGuide extends BaseFragment {

    public static FragmentHrMomentGuide newInstance() {
        return new FragmentHrMomentGuide();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hr_moment_guide, container, false);
        view.findViewById(R.id.tv_guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key joins a fixed prefix with the current uid, so each account on the device
                // gets its own flag. For example, uid 42 gives the key hr_moment_guide42.
                SP.get().putBoolean("hr_moment_guide" + LoginManager.getUid().toString(), false);
                EventBus.getDefault().post(new GuideHiddenEvent());
            }
        });
        return view;
    }

    /**
     * Empty because the fragment holds no fields or resources of its own.
     */
    @Override
    public void onReleaseResources() {
    }
}
