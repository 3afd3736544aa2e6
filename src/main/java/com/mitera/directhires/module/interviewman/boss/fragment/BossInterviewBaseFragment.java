/*
 * Base for interview-list fragments that reload after a ListRefreshEvent. onActivityCreated
 * registers the fragment with the default EventBus and wires the empty header's actions, and each
 * event schedules the subclass's refreshData two seconds later. Subclasses own the emptyHeader
 * instance and must assign it before onActivityCreated runs, because that method uses it without a
 * null check.
 */
package com.mitera.directhires.module.interviewman.boss.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.interviewman.boss.event.ListRefreshEvent;
import com.mitera.directhires.module.interviewman.boss.adapter.BossInterviewEmptyHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BossInterviewBaseFragment extends BaseFragment {

    public BossInterviewEmptyHeader emptyHeader;

    @Override
    public void onReleaseResources() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // emptyHeader is created by the subclass in onCreateView
        emptyHeader.setBossInterviewActionListener(new BossInterviewEmptyHeader.BossInterviewActionListener() {
            @Override
            public void onGetMore() {
            }

            @Override
            public void onPublishJob() {
                FlowTool.gotoPublishOrSweep(getActivity());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListRefreshEvent event) {
        // The event arrives on the main thread, so this Handler binds to the main Looper and
        // refreshData runs there after 2000 ms; several events in a row each schedule their own
        // refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 2000);
    }

    public abstract void refreshData();

    public View emptyView() {
        return emptyHeader == null ? null : emptyHeader.getView();
    }
}
