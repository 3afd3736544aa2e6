/*
 * Shows poster background images in a RecyclerView and hands the tapped StyleBean to the hosting
 * PosterAct's currentStyleFragment through setStyle. setData copies the given list into the
 * adapter's own list and redraws every row. onBindViewHolder loads each backgroundUrl through
 * ImageUrlHelper into the holder's SimpleDraweeView and sets a fresh click listener for that row.
 * A tap only has an effect when the adapter was built with a PosterAct as its Context and that
 * activity has a current style fragment.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

import net.api.PosterGetResponse;

/**
 * 海报背景的横向列表: 点一张换到当前样式上
 */
public class PosterBgAdapter extends RecyclerView.Adapter<PosterBgAdapter.BgHolder> {

    private final Context context;
    /**
     * The adapter's own list, so later changes to the caller's list don't show until the next
     * setData.
     */
    private final List<PosterGetResponse.StyleBean> data = new ArrayList<>();

    public PosterBgAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PosterGetResponse.StyleBean> styles) {
        data.clear();
        // A null list leaves the adapter empty instead of failing.
        if (styles != null) {
            data.addAll(styles);
        }
        notifyDataSetChanged();
    }

    @Override
    public BgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BgHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(BgHolder holder, int position) {
        final PosterGetResponse.StyleBean style = data.get(position);
        holder.image.setImageURI(ImageUrlHelper.toUri(style.backgroundUrl));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other Context, or no current fragment yet, makes the tap do nothing.
                if (context instanceof PosterAct && ((PosterAct) context).currentStyleFragment != null) {
                    ((PosterAct) context).currentStyleFragment.setStyle(style);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class BgHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        BgHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_poster_bg_item);
        }
    }
}
