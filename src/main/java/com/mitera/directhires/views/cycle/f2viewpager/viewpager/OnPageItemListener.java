/*
 * Callback reporting a scrolled-to item with its page index and the total page count.
 */
package com.mitera.directhires.views.cycle.f2viewpager.viewpager;

public interface OnPageItemListener {
    void onItemScrolled(Object bean, int page, int totalPage);
}
