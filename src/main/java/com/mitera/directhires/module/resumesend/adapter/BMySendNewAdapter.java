/*
 * Binds ResumeGeekInfo rows for a ListView, looking up the row views again on every getView. Each
 * row shows the name, whose tap goes to OnResumeClickListener, and an HH:MM:SS countdown when
 * showLock is 1. It also shows either the reject, talk and get-contact actions or, in delock mode,
 * a checkbox whose state is written back to the item's isDelockCheck. Reject and get-contact
 * notify BottomClickListener and then one of the specific listener or the general ClickListener,
 * preferring the specific one. The adapter keeps no timer; countdowns change only when it is given
 * a list.
 */
package com.mitera.directhires.module.resumesend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.resumesend.entity.ResumeGeekInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的投递: 每行是牛人、锁定的剩余时间 (showLock 为 1 时), 和 "不合适" "聊一聊" "获取联系方式";
 * 解锁模式 (setDelockMode) 下换成勾选框, 勾选变化交给 DelockListener
 */
public class BMySendNewAdapter extends BaseAdapter {

    public interface ClickListener {
        void onContactClick(ResumeGeekInfo geek, int position);

        void onStatusClick(ResumeGeekInfo geek, int status, int position);
    }

    public interface ContactClickListener {
        void onContactClick(ResumeGeekInfo geek);
    }

    public interface StatusClickListener {
        void onStatusClick(ResumeGeekInfo geek, int status);
    }

    public interface BottomClickListener {
        void onRejectClick(ResumeGeekInfo item);

        void onTalkClick(ResumeGeekInfo item);

        void onGetContactClick(ResumeGeekInfo item);
    }

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    public interface OnResumeClickListener {
        void onResumeClick(ResumeGeekInfo item, int position);
    }

    public interface DelockListener {
        void onGeekSelectChange(List<ResumeGeekInfo> datas);
    }

    /**
     * setData installs the caller's list itself rather than a copy, and getData returns this same
     * list.
     */
    private List<ResumeGeekInfo> data = new ArrayList<>();
    private boolean delockMode;
    private ClickListener clickListener;
    private ContactClickListener contactClickListener;
    private StatusClickListener statusClickListener;
    private BottomClickListener bottomClickListener;
    private OnSlideListener onSlideListener;
    private OnResumeClickListener onResumeClickListener;
    private DelockListener delockListener;

    public List<ResumeGeekInfo> getData() {
        return data;
    }

    public void setData(List<ResumeGeekInfo> list) {
        // Null becomes an empty list, so getCount, getView and append never see null.
        data = list == null ? new ArrayList<ResumeGeekInfo>() : list;
        notifyDataSetChanged();
    }

    public void append(List<ResumeGeekInfo> list) {
        if (list != null) {
            // Appends into whatever list setData last installed, so a caller's list passed there
            // grows too.
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** 列表的剩余时间已更新: 重新显示 */
    public void startCountDown(List<ResumeGeekInfo> list) {
        // getView prints the items' endTimeHH, endTimeMM and endTimeSS fields, so the caller
        // updates those and passes the list here to redraw.
        setData(list);
    }

    public void setDelockMode(boolean delockMode) {
        // Affects every row at once: the notify rebinds all visible rows, swapping action bar and
        // checkbox.
        this.delockMode = delockMode;
        notifyDataSetChanged();
    }

    public void setDelockListener(DelockListener listener) {
        this.delockListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setContactClickListener(ContactClickListener listener) {
        this.contactClickListener = listener;
    }

    public void setStatusClickListener(StatusClickListener listener) {
        this.statusClickListener = listener;
    }

    public void setBottomClickListener(BottomClickListener listener) {
        this.bottomClickListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    public void setOnResumeClickListener(OnResumeClickListener listener) {
        this.onResumeClickListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_b_my_send_new, parent, false);
        }
        final ResumeGeekInfo item = data.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvCountDown = (TextView) convertView.findViewById(R.id.tv_count_down);
        View llActions = convertView.findViewById(R.id.ll_actions);
        CheckBox cbDelock = (CheckBox) convertView.findViewById(R.id.cb_delock);

        tvName.setText(item.name);
        // Listeners are set anew on each bind, so they capture this row's item and position rather
        // than a recycled row's.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResumeClickListener != null) {
                    onResumeClickListener.onResumeClick(item, position);
                }
            }
        });
        if (item.showLock == 1) {
            tvCountDown.setVisibility(View.VISIBLE);
            // Each value is zero-padded to two digits: endTimeHH 5, MM 3, SS 9 prints 05:03:09;
            // values of 100 or more print in full.
            tvCountDown.setText(String.format("%02d:%02d:%02d", item.endTimeHH, item.endTimeMM, item.endTimeSS));
        } else {
            tvCountDown.setVisibility(View.GONE);
        }

        // The actions and the checkbox exclude each other; which one shows depends only on
        // delockMode, never on the item.
        llActions.setVisibility(delockMode ? View.GONE : View.VISIBLE);
        cbDelock.setVisibility(delockMode ? View.VISIBLE : View.GONE);
        // The old listener is removed before setChecked; otherwise restoring this item's state
        // would fire the previous item's listener and overwrite its isDelockCheck.
        cbDelock.setOnCheckedChangeListener(null);
        cbDelock.setChecked(item.isDelockCheck);
        cbDelock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isDelockCheck = isChecked;
                if (delockListener != null) {
                    // Hands over the whole list, not just this item, so the listener can count or
                    // collect every checked geek.
                    delockListener.onGeekSelectChange(data);
                }
            }
        });

        convertView.findViewById(R.id.tv_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomClickListener != null) {
                    bottomClickListener.onRejectClick(item);
                }
                if (statusClickListener != null) {
                    statusClickListener.onStatusClick(item, Job.DELIVER_REJECT);
                } else if (clickListener != null) {
                    clickListener.onStatusClick(item, Job.DELIVER_REJECT, position);
                }
            }
        });
        // Talk has no fallback: without a BottomClickListener the tap does nothing.
        convertView.findViewById(R.id.tv_talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomClickListener != null) {
                    bottomClickListener.onTalkClick(item);
                }
            }
        });
        convertView.findViewById(R.id.tv_get_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomClickListener != null) {
                    bottomClickListener.onGetContactClick(item);
                }
                if (contactClickListener != null) {
                    contactClickListener.onContactClick(item);
                } else if (clickListener != null) {
                    clickListener.onContactClick(item, position);
                }
            }
        });
        return convertView;
    }
}
