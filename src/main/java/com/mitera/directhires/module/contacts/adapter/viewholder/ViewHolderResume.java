/*
 * Binds a resume card: the candidate's avatar, frame and VIP icon through
 * ChatViewHelper.bindAvatar, then the name and company.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatResumeBean;
import com.mitera.directhires.views.MTextView;

/**
 * 简历卡片: 求职者的头像和名字 (item_contact_reume_new)
 */
public class ViewHolderResume {
    public SimpleDraweeView mIvAvatar;
    public SimpleDraweeView mIvAvatarGod;
    public SimpleDraweeView mIvVip;
    public MTextView mTvName;
    public MTextView mTvCompany;

    public ViewHolderResume(View view) {
        mIvAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        mIvAvatarGod = (SimpleDraweeView) view.findViewById(R.id.iv_avatar_god);
        mIvVip = (SimpleDraweeView) view.findViewById(R.id.iv_vip);
        mTvName = (MTextView) view.findViewById(R.id.tv_name);
        mTvCompany = (MTextView) view.findViewById(R.id.tv_company);
    }

    public void bind(ChatResumeBean resume, String godAvatarUrl, String vipIconUrl) {
        // A null resume or user leaves every view, images included, showing whatever it held
        // before.
        if (resume == null || resume.user == null) {
            return;
        }
        ChatViewHelper.bindAvatar(mIvAvatar, mIvAvatarGod, mIvVip, resume.user, godAvatarUrl, vipIconUrl);
        mTvName.setText(resume.user.name);
        mTvCompany.setText(resume.user.company);
    }
}
