/*
 * Base for interview-list fragments that keep themselves fresh through EventBus. onActivityCreated
 * registers the fragment, builds its own empty header from the host activity and sends the
 * header's publish action to a search screen for the app's current city code. A
 * DelayedRefreshEvent calls the subclass's refreshData after two seconds on the main Looper, while
 * an InterviewUpdatedEvent calls it at once.
 */
package com.mitera.directhires.module.interviewman.geek;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.interviewman.boss.event.DelayedRefreshEvent;
import com.mitera.directhires.module.interviewman.boss.event.InterviewUpdatedEvent;
import com.mitera.directhires.module.main.activity.SearchAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class GeekInterviewBaseFragment extends BaseFragment {

    public GeekInterviewEmptyHeader emptyHeader;

    @Override
    public void onReleaseResources() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Created here rather than by subclasses, so emptyHeader is null until the activity
        // exists, and a new instance replaces the old one each time onActivityCreated runs.
        emptyHeader = new GeekInterviewEmptyHeader(this.getActivity());
        emptyHeader.setGeekInterviewActionListener(new GeekInterviewEmptyHeader.GeekInterviewActionListener() {
            @Override
            public void onGetMore() {
            }

            @Override
            public void onPublishJob() {
                SearchAct.launch(App.get().getCityCode());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelayedRefreshEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InterviewUpdatedEvent event) {
        refreshData();
    }

    public abstract void refreshData();
}
