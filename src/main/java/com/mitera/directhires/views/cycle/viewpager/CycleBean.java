package com.mitera.directhires.views.cycle.viewpager;

/**
 * A page of a {@link CycleViewPager}: the picture it shows and the object a click hands back.
 */
public class CycleBean {
    public String photoUrl;
    public Object tag;
}
