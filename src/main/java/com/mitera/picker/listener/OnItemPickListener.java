package com.mitera.picker.listener;

/**
 * Told which item of a wheel the user picked.
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int position, T item);
}
