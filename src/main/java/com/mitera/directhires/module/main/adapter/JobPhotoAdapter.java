/*
 * Fills a photo grid in which each cell is a SimpleDraweeView created in code, as wide as its
 * column and 80dp tall. The cell shows the picture's tiny URL when there is one, otherwise the
 * full URL. The list is held by reference, not copied, and a null list yields no cells.
 */
package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.module.main.entity.UserPicture;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.List;

/**
 * 照片墙 (GridView): 每格一张照片的小图
 */
public class JobPhotoAdapter extends BaseAdapter {

    protected final Context context;
    /**
     * This is the caller's list, also used by PhotoAdapter. Changes to it show after
     * notifyDataSetChanged.
     */
    protected final List<UserPicture> pictures;

    public JobPhotoAdapter(Context context, List<UserPicture> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list. With a null list getCount returns 0, so the grid has no
        // position to ask for.
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are always views this method built, so the cast holds.
        SimpleDraweeView image = (SimpleDraweeView) convertView;
        if (image == null) {
            image = new SimpleDraweeView(context);
            // Converts 80dp to pixels, with the cast truncating. For example, density 2.0 gives
            // 160 px and density 1.5 gives 120 px.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        }
        UserPicture picture = pictures.get(position);
        // The full url is used only when tinyUrl is null. An empty tinyUrl is still chosen.
        image.setImageURI(ImageUrlHelper.toUri(picture.tinyUrl != null ? picture.tinyUrl : picture.url));
        return image;
    }
}
