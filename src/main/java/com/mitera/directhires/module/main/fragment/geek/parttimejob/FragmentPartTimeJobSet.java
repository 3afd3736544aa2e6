/*
 * Shows the current part-time intentions, read from the static MainActivity.wantsJobsPart, as one
 * line joined by "、", or a placeholder when there are none. "Go" starts the part-time job chooser,
 * and both "go" and "close" then post a PartTimeSetHideEvent so the host hides this panel. The
 * host can call refresh after the intentions change.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.PartTimeSetHideEvent;
import com.mitera.directhires.module.my.activity.GeekPartJobChooseAct;

import org.greenrobot.eventbus.EventBus;

/**
 * 兼职首页的 "设置兼职意向" 面板: 显示当前的兼职意向, "去设置" 打开兼职职位选择, "关闭" 让首页收起它
 */
public class FragmentPartTimeJobSet extends BaseFragment implements View.OnClickListener {

    private TextView intentText;

    public static FragmentPartTimeJobSet newInstance() {
        return new FragmentPartTimeJobSet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part_time_job_set, container, false);
        intentText = (TextView) view.findViewById(R.id.tv_part_time_set_intent);
        view.findViewById(R.id.tv_part_time_set_go).setOnClickListener(this);
        view.findViewById(R.id.tv_part_time_set_close).setOnClickListener(this);
        refresh();
        return view;
    }

    /**
     * 按当前的兼职意向重新显示
     */
    public void refresh() {
        // Before onCreateView the text view does not exist, so refresh does nothing; onCreateView
        // calls it once the view is bound.
        if (intentText == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (WantsJob job : MainActivity.wantsJobsPart) {
            // Null entries and entries without a name are skipped, so the names A, null and B give
            // "A、B".
            if (job == null || job.name == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(job.name);
        }
        intentText.setText(sb.length() == 0 ? "您还没有设置兼职意向" : "当前兼职意向：" + sb);
    }

    @Override
    public void onClick(View v) {
        // The chooser starts only when the fragment is attached, but the hide event below is
        // posted for every click either way.
        if (v.getId() == R.id.tv_part_time_set_go && getActivity() != null) {
            startActivity(new Intent(getActivity(), GeekPartJobChooseAct.class));
        }
        EventBus.getDefault().post(new PartTimeSetHideEvent());
    }

    @Override
    public void onReleaseResources() {
    }
}
