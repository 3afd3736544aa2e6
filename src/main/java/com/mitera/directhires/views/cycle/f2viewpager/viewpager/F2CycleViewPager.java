package com.mitera.directhires.views.cycle.f2viewpager.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.mitera.directhires.views.cycle.viewpager.CycleBean;
import com.mitera.directhires.views.cycle.viewpager.CycleViewPager;

/**
 * The contacts tab's banner: a {@link CycleViewPager} whose click listener is an {@link OnPageItemListener}.
 */
public class F2CycleViewPager extends CycleViewPager {

    private OnPageItemListener pageItemListener;

    public F2CycleViewPager(Context context) {
        super(context);
    }

    public F2CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorIcons(int focusResId, int unfocusResId) {
        setIndicators(focusResId, unfocusResId);
    }

    /**
     * Told the clicked page's tag, its position and the number of pages.
     */
    public void setOnCycleClickListener(OnPageItemListener listener) {
        pageItemListener = listener;
    }

    @Override
    protected void onPageClick(CycleBean bean, int position) {
        super.onPageClick(bean, position);
        if (pageItemListener != null) {
            pageItemListener.onItemScrolled(bean.tag, position, getPageCount());
        }
    }
}
