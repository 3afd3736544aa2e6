package com.mitera.directhires.module.main.adapter;

import android.content.Context;

import java.util.List;

/**
 * 老板收藏的求职者
 */
public class FindBossGeekAdapter extends GeekListAdapter {

    private final boolean favorite;

    public FindBossGeekAdapter(Context context, List<Object> items, boolean favorite) {
        super(context, context.getClass().getSimpleName());
        this.favorite = favorite;
        setData(items);
    }
}
