/*
 * Drives a photo grid in which a PhotoAddBean cell shows an add button and a PicBigBean cell shows
 * its thumbnail. Tapping the add button calls the one ActionListener handed to the constructor;
 * photo cells get no click handling here.
 */
package com.mitera.directhires.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.my.entity.PhotoAddBean;
import com.mitera.directhires.module.my.entity.PicBigBean;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.List;

/**
 * 店铺照片的格子: PicBigBean 显示照片, PhotoAddBean 是 "添加" 格, 点它交给 ActionListener.onAction
 */
public class PhotoGridAdapter extends BaseAdapter {

    /**
     * Adds nothing to the package-level ActionListener. The constructor takes this nested type, so
     * a listener must implement it and not only the outer interface.
     */
    public interface ActionListener extends com.mitera.directhires.module.my.adapter.ActionListener {
    }

    private final LayoutInflater inflater;
    private final List<Object> items;
    private final ActionListener listener;

    public PhotoGridAdapter(Context context, List<Object> items, ActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        // May be null; a tap on the add cell then does nothing.
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_photo_grid, parent, false);
        }
        SimpleDraweeView photo = (SimpleDraweeView) convertView.findViewById(R.id.iv_photo);
        View add = convertView.findViewById(R.id.iv_add);
        Object item = getItem(position);
        if (item instanceof PhotoAddBean) {
            photo.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            });
        } else {
            add.setVisibility(View.GONE);
            // The add view is hidden and its listener dropped, so a recycled former add cell
            // carries no leftover handler.
            add.setOnClickListener(null);
            photo.setVisibility(View.VISIBLE);
            if (item instanceof PicBigBean) {
                PicBigBean pic = (PicBigBean) item;
                // The thumbnail uses tinyUrl whenever it is non-null and falls back to url only
                // when tinyUrl is null.
                photo.setImageURI(ImageUrlHelper.parseUri(pic.tinyUrl != null ? pic.tinyUrl : pic.url));
            }
        }
        return convertView;
    }
}
