package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.AdvEntity;
import com.mitera.directhires.module.main.entity.FindBossGeekV2;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 老板看到的求职者列表: 求职者 (FindBossGeekV2) 一行头像和名字; 列表里的广告 (AdvEntity) 一行图片, 点开广告地址,
 * 点关闭发 AdvClickEvent (带上所在页面的名字), 由页面把它移掉
 */
public class GeekListAdapter extends BaseAdapter {

    private static final int TYPE_GEEK = 0;
    private static final int TYPE_ADV = 1;

    protected final Context context;
    protected final String pageName;
    protected List<Object> data = new ArrayList<>();

    public GeekListAdapter(Context context, String pageName) {
        this.context = context;
        this.pageName = pageName;
    }

    public void setData(List<Object> data) {
        this.data = data == null ? new ArrayList<Object>() : data;
    }

    /**
     * 换数据之前: 清掉原来的数据
     */
    public void reset() {
        data = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof AdvEntity ? TYPE_ADV : TYPE_GEEK;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (getItemViewType(position) == TYPE_ADV) {
            return AdapterF1C.advRow(context, convertView, parent, (AdvEntity) item, position, pageName);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_geek, parent, false);
        }
        SimpleDraweeView avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_geek_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.tv_geek_name);
        if (item instanceof FindBossGeekV2) {
            FindBossGeekV2 geek = (FindBossGeekV2) item;
            avatar.setImageURI(ImageUrlHelper.toUri(geek.headerUrl));
            name.setText(geek.name);
        } else {
            avatar.setImageURI((String) null);
            name.setText("");
        }
        return convertView;
    }
}
