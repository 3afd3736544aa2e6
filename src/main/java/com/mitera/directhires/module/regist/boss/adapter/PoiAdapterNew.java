/*
 * Feeds a ListView of CheckablePoi entries. addData appends a batch of places and redraws. getView
 * fills each row with the title and snippet of the wrapped poiItem, and shows the check icon only
 * for entries whose isCheck flag is set. The three child views are looked up once, when a row is
 * inflated, and recycled rows reuse that lookup.
 */
package com.mitera.directhires.module.regist.boss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.my.entity.CheckablePoi;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择页的地点列表: 名称、地址, 选中的那条打勾. 每行的 ViewHolder 存在 R.id.tv_title 键下 (行的 tag 留空: 页面的点击以空 tag 认出行, 减去列表头)
 */
public class PoiAdapterNew extends BaseAdapter {

    private final List<CheckablePoi> data = new ArrayList<>();

    public void addData(List<CheckablePoi> pois) {
        if (pois != null) {
            data.addAll(pois);
        }
        // Runs even when pois is null, so the list also redraws after check flags are changed in
        // place.
        notifyDataSetChanged();
    }

    public void clearData() {
        // There is no notifyDataSetChanged here, so the rows on screen change only at the next
        // addData.
        data.clear();
    }

    /**
     * Typed form of getItem; it throws IndexOutOfBoundsException for a position outside 0 to
     * getCount()-1.
     */
    public CheckablePoi getItem_(int position) {
        return data.get(position);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tv_title, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tv_title);
        }
        CheckablePoi poi = data.get(position);
        // Without a poiItem, the text views keep whatever a recycled row showed; only the check
        // icon is rebound.
        if (poi.poiItem != null) {
            holder.mTvTitle.setText(poi.poiItem.getTitle());
            holder.mTvAddress.setText(poi.poiItem.getSnippet());
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // the selection moves.
        holder.mIvCheck.setVisibility(poi.isCheck ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvAddress;
        ImageView mIvCheck;

        ViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvAddress = (TextView) view.findViewById(R.id.tv_address);
            mIvCheck = (ImageView) view.findViewById(R.id.iv_check);
        }
    }
}
