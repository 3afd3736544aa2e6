/*
 * Binds an interview-invitation row. The sender's avatar parts go through
 * ChatViewHelper.bindAvatar. The action's extend string is parsed from JSON into a ChatYue, whose
 * job title, company, date, address and phone fill five text views.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatYue;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.views.MTextView;

/**
 * 面试邀请/申请 (item_contact_yue_new): 邀请 (动作 extend 中的 ChatYue) 的职位、店铺、时间、地址、电话
 */
public class ViewHolderYueNewAction {
    public SimpleDraweeView mIvAvatar;
    public SimpleDraweeView mIvAvatarGod;
    public SimpleDraweeView mIvVip;
    public MTextView mTvJobTitle;
    public MTextView mTvCompany;
    public MTextView mTvDate;
    public MTextView mTvAddress;
    public MTextView mTvPhone;
    Activity activity;

    public ViewHolderYueNewAction(View view, Activity activity) {
        this.activity = activity;
        mIvAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        mIvAvatarGod = (SimpleDraweeView) view.findViewById(R.id.iv_avatar_god);
        mIvVip = (SimpleDraweeView) view.findViewById(R.id.iv_vip);
        mTvJobTitle = (MTextView) view.findViewById(R.id.tv_job_title);
        mTvCompany = (MTextView) view.findViewById(R.id.tv_company);
        mTvDate = (MTextView) view.findViewById(R.id.tv_date);
        mTvAddress = (MTextView) view.findViewById(R.id.tv_address);
        mTvPhone = (MTextView) view.findViewById(R.id.tv_phone);
    }

    public void bind(ChatBean chatBean, String godAvatarUrl, String vipIconUrl) {
        ChatViewHelper.bindAvatar(mIvAvatar, mIvAvatarGod, mIvVip, chatBean.message.fromUser, godAvatarUrl, vipIconUrl);
        ChatActionBean action = chatBean.message.messageBody.action;
        // Three cases leave yue null at this point: no action, an empty extend, or a parse that
        // returns null.
        ChatYue yue = null;
        if (action != null && !TextUtils.isEmpty(action.extend)) {
            yue = JsonParser.getInstance().fromJson(action.extend, ChatYue.class);
        }
        if (yue == null) {
            // An empty ChatYue keeps the five setText calls below running. A reused row therefore
            // gets its views overwritten with null field values instead of keeping the previous
            // invitation's text.
            yue = new ChatYue();
        }
        mTvJobTitle.setText(yue.jobTitle);
        mTvCompany.setText(yue.companyName);
        mTvDate.setText(yue.date);
        mTvAddress.setText(yue.address);
        mTvPhone.setText(yue.phone);
    }
}
