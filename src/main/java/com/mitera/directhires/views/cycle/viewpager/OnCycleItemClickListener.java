/*
 * Click callback receiving the clicked item and its position.
 */
package com.mitera.directhires.views.cycle.viewpager;

public interface OnCycleItemClickListener {
    void onItemClick2(Object item, int position);
}
