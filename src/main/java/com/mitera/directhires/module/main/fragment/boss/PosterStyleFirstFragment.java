/*
 * A poster style fragment whose newInstance packs the title and style into its arguments with the
 * base class's buildArgs, and whose getLayoutId returns the first-style layout.
 */
package com.mitera.directhires.module.main.fragment.boss;

import com.mitera.directhires.R;

import net.api.PosterGetResponse;

/**
 * 海报的第一种样式 (带店铺介绍)
 */
public class PosterStyleFirstFragment extends AbsPostStyleFragment {

    public static PosterStyleFirstFragment newInstance(String title, PosterGetResponse.StyleBean style) {
        PosterStyleFirstFragment fragment = new PosterStyleFirstFragment();
        fragment.setArguments(buildArgs(title, style));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_poster_style_first;
    }
}
