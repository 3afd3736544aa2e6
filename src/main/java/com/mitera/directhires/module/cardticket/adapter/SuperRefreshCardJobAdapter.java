/*
 * Lists jobs, each with a refresh button. DeprecatedHolderAdapter passes untyped holders and items
 * to bindItem, which casts them and hands each Job to RefreshCheerPackJobViewHolder.bindJob.
 * There, refreshSupplyStatus decides whether the row looks active and whether its button responds.
 * A tap is forwarded, together with that row's Job, to the listener most recently stored by
 * setClickListener.
 */
package com.mitera.directhires.module.cardticket.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.base.DeprecatedHolderAdapter;
import com.mitera.directhires.module.main.entity.Job;

public class SuperRefreshCardJobAdapter extends DeprecatedHolderAdapter {
    public interface OnJobRefreshClickListener {
        void onClick(View view, Job job);
    }

    private OnJobRefreshClickListener clickListener;
    @Override
    protected Object createHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    protected void bindItem(Object holder, Object o) {
        // The casts select the typed overload below rather than recursing into this method. A
        // holder or item of another class throws ClassCastException.
        bindItem((RefreshCheerPackJobViewHolder) holder, (Job) o);
    }

    protected void bindItem(RefreshCheerPackJobViewHolder holder, Job job) {
        holder.bindJob(job);
    }

    protected RefreshCheerPackJobViewHolder createViewHolder(View view) {
        return new RefreshCheerPackJobViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_supter_refresh_card_job;
    }

    public void setClickListener(OnJobRefreshClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The class is non-static so its click handler can read the adapter's clickListener field.
     */
    class RefreshCheerPackJobViewHolder {
        @BindView(R.id.tv_job_salary)
        TextView mTvJobSalary;
        @BindView(R.id.tv_job_name)
        TextView mTvJobName;
        @BindView(R.id.iv_job_type)
        ImageView mIvJobType;
        @BindView(R.id.tv_job_refresh)
        TextView mTvJobRefresh;

        public RefreshCheerPackJobViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindJob(final Job job) {
            // Status 1 gives the normal icon, dark name, red salary and an enabled 刷新 button. Any
            // other value gives the offline icons, grey text and a disabled 不可用 button. In both
            // branches, kind 1 picks the full-time icon and every other kind picks the part-time
            // one.
            if (job.refreshSupplyStatus == 1) {
                if (job.getKind() == 1) {
                    mIvJobType.setImageResource(R.mipmap.icon_fulltime);
                } else {
                    mIvJobType.setImageResource(R.mipmap.icon_parttime);
                }
                mTvJobName.setTextColor(Color.parseColor("#333333"));
                mTvJobSalary.setTextColor(Color.parseColor("#ff5151"));
                mTvJobRefresh.setEnabled(true);
                mTvJobRefresh.setText("刷新");
            } else {
                if (job.getKind() == 1) {
                    mIvJobType.setImageResource(R.mipmap.icon_fullljob_offline);
                } else {
                    mIvJobType.setImageResource(R.mipmap.icon_partjob_offline);
                }
                mTvJobName.setTextColor(Color.parseColor("#a3a3a3"));
                mTvJobSalary.setTextColor(Color.parseColor("#a3a3a3"));
                // A disabled view does not perform clicks, so the listener set below stays silent
                // for these rows.
                mTvJobRefresh.setEnabled(false);
                mTvJobRefresh.setText("不可用");
            }
            // An empty title or salary leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(job.getTitle())) {
                mTvJobName.setText(job.getTitle());
            }

            if (!TextUtils.isEmpty(job.salaryDesc)) {
                mTvJobSalary.setText(job.salaryDesc);
            }

            mTvJobRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read at tap time, so a listener set after binding still
                    // applies. With no listener set, taps do nothing.
                    if (clickListener != null) {
                        clickListener.onClick(view, job);
                    }
                }
            });
        }
    }
}
