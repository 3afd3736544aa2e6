/*
 * A poster style fragment built like the first style: newInstance stores the title and style
 * through buildArgs, and getLayoutId returns the second-style layout instead.
 */
package com.mitera.directhires.module.main.fragment.boss;

import com.mitera.directhires.R;

import net.api.PosterGetResponse;

/**
 * 海报的第二种样式 (没有店铺介绍)
 */
public class PosterStyleSecondFragment extends AbsPostStyleFragment {

    public static PosterStyleSecondFragment newInstance(String title, PosterGetResponse.StyleBean style) {
        PosterStyleSecondFragment fragment = new PosterStyleSecondFragment();
        fragment.setArguments(buildArgs(title, style));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_poster_style_second;
    }
}
