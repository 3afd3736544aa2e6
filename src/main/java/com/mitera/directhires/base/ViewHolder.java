package com.mitera.directhires.base;

/**
 * HolderAdapter 一行的 holder: bind 把第 position 条数据填进这一行
 */
public abstract class ViewHolder<T> {

    public abstract void bind(T item, int position);
}
