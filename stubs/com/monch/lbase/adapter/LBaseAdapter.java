// Stand-in for the maker's lbase library (com.monch.lbase.adapter): a BaseAdapter over a list; subclasses build
// each row in getView(position, convertView, item, inflater).
package com.monch.lbase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class LBaseAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<T> data;

    public LBaseAdapter(Context context, List<T> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, getItem(position), inflater);
    }

    public abstract View getView(int position, View convertView, Object data, LayoutInflater inflater);
}
