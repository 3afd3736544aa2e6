/*
 * Shows authentication status rows in a RecyclerView, each with an icon and a name. Callers fill
 * the public items list, and getItemCount and bindItem read from it. Each ViewHolder finds its two
 * views through ButterKnife when its row is inflated.
 */
package com.mitera.directhires.module.bossAuth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.module.bossAuth.entity.AuthStatusItem;

import java.util.ArrayList;

public class BossAuthStatusAdapter extends RecyclerView.Adapter<BossAuthStatusAdapter.ViewHolder> {

    public ArrayList<AuthStatusItem> items = new ArrayList<AuthStatusItem>();
    Context context;

    public BossAuthStatusAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BossAuthStatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BossAuthStatusAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the row the parent's layout parameters but
        // leaves adding it to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_authimg_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public void bindItem(ViewHolder holder, int position) {
        // position must be below items.size(), the count that getItemCount reported, or get
        // throws.
        final AuthStatusItem item = items.get(position);
        holder.mIvAuth.setImageResource(item.iconRes);
        holder.mTvAuthName.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are package-private so the binder in this package can assign them directly.
         */
        @BindView(R.id.iv_auth)
        ImageView mIvAuth;
        @BindView(R.id.tv_auth_name)
        TextView mTvAuthName;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
