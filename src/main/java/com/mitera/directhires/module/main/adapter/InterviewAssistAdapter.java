/*
 * Supplies the cells of a horizontal list of interview helpers. addData appends to an internal
 * list and refreshes the view, and getView fills each cell with an avatar and a name. An entry
 * flagged lastItem is shown as the text 更多 with its avatar hidden instead of a person.
 */
package com.mitera.directhires.module.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.InterviewAssist;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位详情的面试助手 (横向列表): 头像和名字; 最后一项 (lastItem) 是 "更多"
 */
public class InterviewAssistAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and handed out live by getData. Changes made through getData appear
     * only after notifyDataSetChanged.
     */
    private final List<InterviewAssist> data = new ArrayList<>();

    public List<InterviewAssist> getData() {
        return data;
    }

    /**
     * Items are always appended, never replaced, so passing the same list twice shows its entries
     * twice. A null list adds nothing but still triggers a refresh.
     */
    public void addData(List<InterviewAssist> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interview_assist, parent, false);
        }
        InterviewAssist item = data.get(position);
        SimpleDraweeView avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_assist_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.tv_assist_name);
        // INVISIBLE rather than GONE keeps the avatar's space, so the 更多 text sits where a name
        // would.
        if (item.lastItem) {
            avatar.setVisibility(View.INVISIBLE);
            name.setText("更多");
        } else {
            // A recycled convertView may come from the lastItem cell with its avatar hidden, so
            // visibility is restored on every bind.
            avatar.setVisibility(View.VISIBLE);
            avatar.setImageURI(ImageUrlHelper.toUri(item.headerUrl));
            name.setText(item.name);
        }
        return convertView;
    }
}
