package com.mitera.directhires.base;

/**
 * HolderAdapter 一行的 holder, 数据类型为 T
 */
public abstract class ItemViewHolder<T> extends ViewHolder<T> {
}
