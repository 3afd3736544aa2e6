/*
 * Shows a single publish prompt that starts the job-publishing flow, and shows an auth tip dialog
 * when a matching BossAuthDialogEvent arrives. onCreateView wires the textview button to onClick
 * and registers on EventBus; onDestroy unregisters. FROM_TAG is passed to enterPubJobWithAuth2 and
 * is also the value onEvent filters on.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog;
import com.mitera.directhires.module.bossAuth.dialog.DialogLocationWarning;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogEvent;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BPrePubFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Compared case-insensitively with BossAuthDialogEvent.from, both here and in
     * BPrePartJobAFragment.
     */
    public static final String FROM_TAG = "BPrePubFragment";

    public static BPrePubFragment newInstance() {
        return new BPrePubFragment();
    }

    @Override
    public void onReleaseResources() {

    }

    @Override
    public void onClick(View v) {
        // For isClass4User users, publishing runs only from the LocationService callback and only
        // when location is enabled; if it is off, a warning dialog is shown instead. Other users
        // publish directly. Both paths pass FROM_TAG as the second argument.
        switch (v.getId()) {
            case R.id.textview:
                AnalyticsUtils.reportEvent("boss_user_publish", "F1_nojob");
                if (BossAuthUtil.isClass4User()) {
                    LocationService mLocationService = new LocationService(getActivity(), true);
                    mLocationService.setOnLocationCallback(new LocationService.OnLocationCallback() {
                        @Override
                        public void onLocation(LocationService.LocationBean info) {
                            if (!PermissionUtils.isLocationEnabled(getActivity())) {
                                new DialogLocationWarning(getActivity()).show();
                                return;
                            }
                            BossAuthUtil.enterPubJobWithAuth2(getActivity(), "", FROM_TAG, "", "");

                        }
                    });
                    mLocationService.start();
                } else {
                    BossAuthUtil.enterPubJobWithAuth2(getActivity(), "", FROM_TAG, "", "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b_prepub, container, false);
        view.findViewById(R.id.textview).setOnClickListener(this);
        // The guard keeps a recreated view from registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It returns early for a null event, missing dialog info, a detached
     * fragment or a finishing activity before matching the from tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BossAuthDialogEvent dialogEvent) {
        if (dialogEvent == null) return;
        if (dialogEvent.bossAuthDialogInfo == null) return;

        if (getActivity() == null) return;
        if (FROM_TAG.equalsIgnoreCase(dialogEvent.from)) {
            if (getActivity().isFinishing()) return;
            new BossAuthTipDialog(getActivity(), dialogEvent.bossAuthDialogInfo).show();
        }
    }
}
