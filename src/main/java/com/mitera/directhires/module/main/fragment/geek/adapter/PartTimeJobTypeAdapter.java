/*
 * RecyclerView adapter that shows each WantsJob as one centred text cell and reports taps through
 * onKeywordClickListener. The cells are plain TextViews built in code, and each bind attaches a
 * new click listener that holds that position's job.
 */
package com.mitera.directhires.module.main.fragment.geek.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;

import java.util.List;

/**
 * 兼职职位类型 (网格): 每格一个职位名, 点了告诉 onKeywordClickListener
 */
public class PartTimeJobTypeAdapter extends RecyclerView.Adapter<PartTimeJobTypeAdapter.TypeHolder> {

    public interface onKeywordClickListener {
        void onClick(WantsJob keyword);
    }

    private final List<WantsJob> data;
    private final Context context;
    /**
     * May be set or replaced at any time, because the click handler reads it on each tap; while it
     * is null, taps do nothing.
     */
    private onKeywordClickListener listener;

    public PartTimeJobTypeAdapter(List<WantsJob> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnKeywordClickListener(onKeywordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Converts 10dp to pixels: at density 3.0 this gives 30px on every side, and fractional
        // results are truncated toward zero.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(14);
        text.setTextColor(Color.parseColor("#333333"));
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TypeHolder(text);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        final WantsJob job = data.get(position);
        holder.text.setText(job.name);
        // A fresh listener on each bind captures the job for this position, so a recycled cell
        // reports the job it now shows.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(job);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero cells.
        return data == null ? 0 : data.size();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        TextView text;

        TypeHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
