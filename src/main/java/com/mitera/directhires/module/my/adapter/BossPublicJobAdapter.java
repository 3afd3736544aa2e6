/*
 * Adapter for a boss's posted jobs. Each row shows the title, the salary description and a status
 * of 招聘中 (online) or 已下线 (offline), plus action buttons. getView wires every button through
 * bind(), which shows a button only when its condition holds and forwards its click to the
 * JobActionListener set by setJobActionListener. Online jobs show four buttons, plus the expand
 * button for trial jobs. Offline jobs show reopen and delete, plus extend time for part-time jobs
 * with partJobExpiration set.
 */
package com.mitera.directhires.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.Job;

import java.util.List;

/**
 * 店长发布的职位: 每行职位名、薪资、状态和操作. 招聘中的职位可编辑、刷新、分享、下线 (试用职位还可延期);
 * 已下线的可重新开放、删除 (过期的兼职还可延长工作时间). 操作交给 JobActionListener
 */
public class BossPublicJobAdapter extends BaseAdapter {

    /** 职位的操作 (方法名与操作的对应见各按钮) */
    public interface JobActionListener {
        void onJobPublish(Job data);

        void onJobOffline(Job data);

        void onJobRefresh(Job data);

        void onJobDelete(Job data);

        void onJobEdit(Job data);

        void onJobClose(Job data);

        void onJobTop(Job data);

        void onJobShare(Job data);
    }

    private final LayoutInflater inflater;
    private final List<Job> jobs;
    /**
     * May be null. bind() checks it when a click happens, so a listener set after the rows are
     * drawn still receives the next click.
     */
    private JobActionListener jobActionListener;

    public BossPublicJobAdapter(Context context, List<Job> jobs, int jobKind) {
        this.inflater = LayoutInflater.from(context);
        this.jobs = jobs;
    }

    public void setJobActionListener(JobActionListener jobActionListener) {
        this.jobActionListener = jobActionListener;
    }

    @Override
    public int getCount() {
        // A null job list counts as empty.
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public Job getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_boss_public_job, parent, false);
        }
        final Job job = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_job_title)).setText(job.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_job_salary)).setText(job.getSalaryDesc());
        // isOnline() decides which group of buttons is visible, so the online and offline groups
        // never show together.
        boolean online = job.isOnline();
        ((TextView) convertView.findViewById(R.id.tv_job_status)).setText(online ? "招聘中" : "已下线");

        // 招聘中
        bind(convertView, R.id.tv_job_edit, online, new Action() {
            public void run() {
                jobActionListener.onJobRefresh(job);
            }
        });
        bind(convertView, R.id.tv_job_refresh, online, new Action() {
            public void run() {
                jobActionListener.onJobTop(job);
            }
        });
        bind(convertView, R.id.tv_job_share, online, new Action() {
            public void run() {
                jobActionListener.onJobEdit(job);
            }
        });
        bind(convertView, R.id.tv_job_offline, online, new Action() {
            public void run() {
                jobActionListener.onJobDelete(job);
            }
        });
        // Shown only for online trial jobs (isTrailJob).
        bind(convertView, R.id.tv_job_expand, online && job.isTrailJob, new Action() {
            public void run() {
                jobActionListener.onJobPublish(job);
            }
        });
        // 已下线
        bind(convertView, R.id.tv_job_reopen, !online, new Action() {
            public void run() {
                jobActionListener.onJobClose(job);
            }
        });
        bind(convertView, R.id.tv_job_delete, !online, new Action() {
            public void run() {
                jobActionListener.onJobShare(job);
            }
        });
        // Shown only for offline jobs that are part-time and have partJobExpiration set.
        bind(convertView, R.id.tv_job_extend_time, !online && job.isPart() && job.partJobExpiration, new Action() {
            public void run() {
                jobActionListener.onJobOffline(job);
            }
        });
        return convertView;
    }

    private interface Action {
        void run();
    }

    /**
     * Sets the visibility and a new click listener on every call, so a recycled row never keeps an
     * earlier job's visibility or click target.
     */
    private void bind(View row, int id, boolean visible, final Action action) {
        View button = row.findViewById(id);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the button is clicked, not when it is bound; with
                // no listener set, the click does nothing.
                if (jobActionListener != null) {
                    action.run();
                }
            }
        });
    }
}
