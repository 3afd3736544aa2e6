/*
 * Pages through city-active bosses, one BossFragment per page. Each page shows the boss name and
 * posts a BossGroupRequestEvent with that boss's id when tapped. The adapter copies the given list
 * at construction. Each fragment gets its boss and lid through arguments, so the pager can rebuild
 * it after its state has been saved and restored.
 */
package com.mitera.directhires.module.hrmoment.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.hrmoment.event.BossGroupRequestEvent;
import com.mitera.directhires.module.main.entity.ResBossGroup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城活跃的 BOSS, 一页一位: 点他发 BossGroupRequestEvent, 读他的招聘朋友圈
 */
public class BossAdapter extends FragmentStatePagerAdapter {

    /**
     * A private copy, so later changes to the caller's list cannot change the page count under the
     * pager.
     */
    private final List<ResBossGroup.CityActiveBossListBean> items = new ArrayList<>();
    /**
     * Read only when a page fragment is created, so setLid affects only pages built after the
     * call.
     */
    private String lid;

    public BossAdapter(FragmentManager fm, List<ResBossGroup.CityActiveBossListBean> items) {
        super(fm);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the pager only for a page with no live or saved fragment, and position must be
        // below getCount.
        return BossFragment.newInstance(items.get(position), lid);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 一位同城活跃的 BOSS
     */
    public static class BossFragment extends Fragment {

        static BossFragment newInstance(ResBossGroup.CityActiveBossListBean boss, String lid) {
            BossFragment fragment = new BossFragment();
            Bundle args = new Bundle();
            // Stored in the arguments Bundle so the boss survives the fragment being destroyed and
            // recreated by the pager.
            args.putSerializable("boss", boss);
            args.putString("lid", lid);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_hr_moment_boss, container, false);
            // Read from arguments rather than a field, so a fragment recreated from saved state
            // still finds its boss.
            final ResBossGroup.CityActiveBossListBean boss = (ResBossGroup.CityActiveBossListBean) getArguments().getSerializable("boss");
            // With no boss argument the page shows no name and has no click handler.
            if (boss != null) {
                ((TextView) view.findViewById(R.id.tv_boss_name)).setText(boss.name);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BossGroupRequestEvent event = new BossGroupRequestEvent();
                        event.bossId = boss.bossId;
                        // The fragment does not navigate itself; whatever subscribes to the event
                        // decides what happens next.
                        EventBus.getDefault().post(event);
                    }
                });
            }
            return view;
        }
    }
}
