/*
 * Lists records of gift-pack uses by reusing the contact row layout. On each bind the unread badge
 * is hidden and the two extra texts are blanked. Only elements that are FindBossGeekUsedGiftPackV2
 * get their avatar, name and use time filled in. Data is a plain list of Object that the
 * constructor and addData append to.
 */
package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.FindBossGeekUsedGiftPackV2;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 直聘卡的使用记录: 每行一个用过卡联系的求职者 (头像、名字、使用时间)
 */
public class UsedGiftPackAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> data = new ArrayList<>();
    private final boolean editMode;

    /**
     * The initial items go through addData, so a null list simply starts the adapter empty.
     */
    public UsedGiftPackAdapter(Context context, List<Object> items, boolean editMode) {
        this.context = context;
        this.editMode = editMode;
        addData(items);
    }

    /**
     * Neither this nor addData calls notifyDataSetChanged, so an attached list shows the change
     * only once that is called.
     */
    public void clearData() {
        data.clear();
    }

    public void addData(List<Object> items) {
        if (items != null) {
            data.addAll(items);
        }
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
        }
        Object item = data.get(position);
        SimpleDraweeView avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_contact_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.tv_contact_name);
        TextView time = (TextView) convertView.findViewById(R.id.tv_contact_time);
        // These three views belong to the shared contact layout and carry no data here, so they
        // are reset on every bind in case the row was recycled.
        convertView.findViewById(R.id.tv_contact_unread).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_contact_desc)).setText("");
        ((TextView) convertView.findViewById(R.id.tv_contact_last_text)).setText("");
        if (item instanceof FindBossGeekUsedGiftPackV2) {
            FindBossGeekUsedGiftPackV2 geek = (FindBossGeekUsedGiftPackV2) item;
            avatar.setImageURI(ImageUrlHelper.toUri(geek.headerUrl));
            name.setText(geek.name);
            time.setText(geek.useTimeStr);
        }
        return convertView;
    }
}
