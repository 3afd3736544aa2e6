/*
 * Serves a list of fragments supplied by the caller as the pages of a FragmentPagerAdapter, with
 * fixed titles for the first two positions. The list is kept by reference, so later changes to it
 * change the count and the pages.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mitera.directhires.base.BaseFragment;
import com.monch.lbase.util.LList;

import java.util.List;

public class MyChatEvaluatePageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public MyChatEvaluatePageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return LList.getCount(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is taken directly as the index into the fragment list.
        return LList.getElement(fragments, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have titles; a third or later fragment gets an empty tab label.
        if (position == 0) {
            return "待评价";
        } else if (position == 1) {
            return "已完成";
        } else {
            return "";
        }
    }
}
