/*
 * Header view that inflates its layout into itself, keeps four price-pack TextViews and forwards
 * their clicks to one outside listener. setItemInfo fills and shows as many packs as the JobInfo
 * has, up to four, and selectPack highlights one of them. The listener receives the clicked view
 * and has to tell the packs apart itself.
 */
package com.mitera.directhires.module.oneBtnInvite.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mitera.directhires.R;

import net.api.JobInfo;

/**
 * 一键面试列表的头部: 职位提示, 四档人数包 (点击交给 setOnClickItem 的监听), 和首次邀约的引导
 */
public class OneBtnInviteHeader extends FrameLayout implements View.OnClickListener {

    public TextView tvJobTip;
    public View llPersonNumInner;
    public View forceInviteLayout;
    public View forceInviteButton;

    /**
     * Fixed at four slots, so any pack after the fourth is never shown.
     */
    private final TextView[] packViews = new TextView[4];
    private View.OnClickListener onClickItem;

    public OneBtnInviteHeader(Context context) {
        super(context);
        // attachToRoot true puts the layout inside this FrameLayout, so the findViewById calls
        // below search it.
        LayoutInflater.from(context).inflate(R.layout.view_one_btn_invite_header, this, true);
        tvJobTip = (TextView) findViewById(R.id.tv_job_tip);
        llPersonNumInner = findViewById(R.id.ll_person_num_inner);
        forceInviteLayout = findViewById(R.id.rl_force_invite);
        forceInviteButton = findViewById(R.id.tv_force_invite);
        packViews[0] = (TextView) findViewById(R.id.tv_person_num1_inner);
        packViews[1] = (TextView) findViewById(R.id.tv_person_num2_inner);
        packViews[2] = (TextView) findViewById(R.id.tv_person_num3_inner);
        packViews[3] = (TextView) findViewById(R.id.tv_person_num4_inner);
        for (TextView packView : packViews) {
            packView.setOnClickListener(this);
        }
    }

    public void setOnClickItem(View.OnClickListener listener) {
        this.onClickItem = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before setOnClickItem, or after it was set to null, are dropped.
        if (onClickItem != null) {
            onClickItem.onClick(v);
        }
    }

    /**
     * 人数包: 有几档显示几档
     */
    public void setItemInfo(JobInfo jobInfo) {
        // A null jobInfo or a null packs list counts as zero, which hides all four views.
        int count = jobInfo == null || jobInfo.packs == null ? 0 : jobInfo.packs.size();
        for (int i = 0; i < packViews.length; i++) {
            if (i < count) {
                JobInfo.PackInfo pack = jobInfo.packs.get(i);
                // Example: minCount 10 and maxCount 20 show 10-20人.
                packViews[i].setText(pack.minCount + "-" + pack.maxCount + "人");
                packViews[i].setVisibility(View.VISIBLE);
            } else {
                packViews[i].setVisibility(View.GONE);
            }
        }
    }

    public void selectPack(int packIdx) {
        for (int i = 0; i < packViews.length; i++) {
            // Only the matching index is selected. An index outside 0 to 3, such as -1, clears
            // every pack.
            packViews[i].setSelected(i == packIdx);
            packViews[i].setTextColor(i == packIdx ? Color.rgb(0xff, 0x5c, 0x5b) : Color.rgb(0x66, 0x66, 0x66));
        }
    }
}
