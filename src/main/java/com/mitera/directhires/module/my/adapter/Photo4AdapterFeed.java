/*
 * Drives a photo grid whose list mixes item kinds. A PhotoAddBean cell shows only the add button;
 * any other item shows a photo view with a delete button. Clicks are not handled here: they are
 * forwarded to the Activity passed in, and only if it implements OnAddPhotoListener or
 * OnDeletePhotoListener. If it implements neither, the buttons do nothing. Each delete button
 * carries the position it was bound with, so the Activity should refresh the adapter after it
 * changes the list.
 */
package com.mitera.directhires.module.my.adapter;

import android.app.Activity;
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
 * 举报资料的照片格子: PicBigBean 显示照片和删除钮 (交给 OnDeletePhotoListener.removePhoto),
 * PhotoAddBean 是 "添加" 格 (交给 OnAddPhotoListener.addPhoto); 监听者是传入的 Activity
 */
public class Photo4AdapterFeed extends BaseAdapter {

    public interface OnAddPhotoListener {
        void addPhoto();
    }

    public interface OnDeletePhotoListener {
        /**
         * position is the adapter position of the tapped cell, which is also its index in the list
         * given to the constructor.
         */
        void removePhoto(int position);
    }

    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<Object> items;

    public Photo4AdapterFeed(Activity activity, List<Object> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_photo_grid, parent, false);
        }
        SimpleDraweeView photo = (SimpleDraweeView) convertView.findViewById(R.id.iv_photo);
        View add = convertView.findViewById(R.id.iv_add);
        View delete = convertView.findViewById(R.id.iv_delete);
        Object item = getItem(position);
        // The add cell hides the photo and delete views because the row may be a recycled photo
        // cell.
        if (item instanceof PhotoAddBean) {
            photo.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof OnAddPhotoListener) {
                        ((OnAddPhotoListener) activity).addPhoto();
                    }
                }
            });
        } else {
            add.setVisibility(View.GONE);
            photo.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            if (item instanceof PicBigBean) {
                PicBigBean pic = (PicBigBean) item;
                // tinyUrl is used as the thumbnail whenever it is non-null, even if it is empty;
                // url is used only when tinyUrl is null.
                photo.setImageURI(ImageUrlHelper.parseUri(pic.tinyUrl != null ? pic.tinyUrl : pic.url));
            }
            // A new listener is set on every bind, so the captured position matches this row
            // rather than the row a recycled view was first built for.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof OnDeletePhotoListener) {
                        ((OnDeletePhotoListener) activity).removePhoto(position);
                    }
                }
            });
        }
        return convertView;
    }
}
