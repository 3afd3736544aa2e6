package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.List;

/**
 * 联系人列表: 头像、名字、职位说明、最后一句话、时间、未读数. 点一行交给 OnItemClickListener (有的话)
 */
public class ContactsAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected final Context context;
    private List<ContactBean> data;
    private OnItemClickListener onItemClickListener;

    public ContactsAdapter(Context context, List<ContactBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<ContactBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 名字下面的一行: 老板看求职者的求职职位, 没有时看沟通的职位
     */
    protected String getDescription(ContactBean contact) {
        return !TextUtils.isEmpty(contact.geekPositionName) ? contact.geekPositionName : contact.jobTitle;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactBean contact = (ContactBean) getItem(position);
        if (contact == null) {
            return convertView;
        }
        holder.avatar.setImageURI(ImageUrlHelper.toUri(contact.friendDefaultAvatar));
        holder.name.setText(contact.friendName);
        holder.desc.setText(getDescription(contact));
        holder.lastText.setText(contact.lastChatText);
        holder.time.setText(contact.updateTimeStr);
        if (contact.noneReadCount > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setText(contact.noneReadCount > 99 ? "99+" : String.valueOf(contact.noneReadCount));
        } else {
            holder.unread.setVisibility(View.GONE);
        }
        if (onItemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView avatar;
        TextView name;
        TextView desc;
        TextView lastText;
        TextView time;
        TextView unread;

        ViewHolder(View view) {
            avatar = (SimpleDraweeView) view.findViewById(R.id.iv_contact_avatar);
            name = (TextView) view.findViewById(R.id.tv_contact_name);
            desc = (TextView) view.findViewById(R.id.tv_contact_desc);
            lastText = (TextView) view.findViewById(R.id.tv_contact_last_text);
            time = (TextView) view.findViewById(R.id.tv_contact_time);
            unread = (TextView) view.findViewById(R.id.tv_contact_unread);
        }
    }
}
