/*
 * Gives a ViewPager one page per fragment in the held list, by position.
 */
package com.mitera.directhires.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页: 一组 Fragment
 */
public class BaseFragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference rather than copied, so the caller's changes to it show up in
     * the pager.
     */
    private final List<? extends Fragment> fragments;

    public BaseFragmentPageAdapter(FragmentManager manager, List<? extends Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
