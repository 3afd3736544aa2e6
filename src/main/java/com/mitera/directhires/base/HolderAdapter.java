package com.mitera.directhires.base;

import android.view.View;

/**
 * 列表适配器: 每行由 getLayoutId() 生成, createHolder 给出行的 ViewHolder (存在 view 的 tag 里), 由它 bind 数据;
 * 数据和行的生成在 DeprecatedHolderAdapter
 */
public abstract class HolderAdapter extends DeprecatedHolderAdapter {

    @Override
    protected abstract ViewHolder createHolder(View view);

    @Override
    protected void bindItem(Object holder, Object item) {
        bindItemAt(holder, item, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindItemAt(Object holder, Object item, int position) {
        ((ViewHolder) holder).bind(item, position);
    }
}
