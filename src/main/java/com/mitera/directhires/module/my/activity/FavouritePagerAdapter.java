/*
 * Pages a given list of fragments through BaseFragmentPageAdapter. Each page's tab title comes
 * from a parallel list of strings, matched by position.
 */
package com.mitera.directhires.module.my.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.common.adapter.BaseFragmentPageAdapter;

import java.util.List;

/**
 * 我的收藏的两页 (收藏的职位、收藏的店长), 页名是 tabTitles
 */
public final class FavouritePagerAdapter extends BaseFragmentPageAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Matched to the fragments by index. It may be null or shorter than the fragment list.
     */
    private final List<String> tabTitles;

    public FavouritePagerAdapter(android.app.Activity activity, FragmentManager manager, List<String> tabTitles,
                                 List<BaseFragment> fragments) {
        super(manager, fragments);
        this.tabTitles = tabTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list, or a position past its end, gives an empty title. So with titles ["jobs"]
        // and two fragments, page 1 shows no title instead of throwing.
        return tabTitles == null || position >= tabTitles.size() ? "" : tabTitles.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
