/*
 * Binds a job card: a title supplied by the caller, and the avatar, name and company of the job's
 * boss.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatJobBean;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MTextView;

/**
 * 职位卡片: 标题和发布职位的店长 (item_contact_job)
 */
public class ViewHolderJob {
    public MTextView mTvTitle;
    public SimpleDraweeView mIvAvatar;
    public MTextView mTvName;
    public MTextView mTvCompany;

    public ViewHolderJob(View view) {
        mTvTitle = (MTextView) view.findViewById(R.id.tv_title);
        mIvAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        mTvName = (MTextView) view.findViewById(R.id.tv_name);
        mTvCompany = (MTextView) view.findViewById(R.id.tv_company);
    }

    public void bind(ChatJobBean job, String title) {
        // The title is set before the null check, so it shows even when the job or its boss is
        // missing. In that case the other three views keep their old content.
        mTvTitle.setText(title);
        if (job == null || job.boss == null) {
            return;
        }
        mIvAvatar.setImageURI(ImageUrlHelper.toUri(job.boss.getAvatar()));
        mTvName.setText(job.boss.name);
        mTvCompany.setText(job.boss.company);
    }
}
