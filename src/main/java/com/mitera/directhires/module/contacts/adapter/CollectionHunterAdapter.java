/*
 * Gives HolderAdapter the collected job hunter row layout and a holder factory, handing the
 * adapter's type value to each CollectionHunterHolder it builds.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.base.HolderAdapter;
import com.mitera.directhires.base.ViewHolder;
import com.mitera.directhires.module.contacts.adapter.viewholder.CollectionHunterHolder;

public class CollectionHunterAdapter extends HolderAdapter {
    /**
     * Read only when a holder is created, so it must be set before rows are built; holders created
     * earlier keep the old value.
     */
    public int type;

    @Override
    protected int getLayoutId() {
        return R.layout.item_collections_job_hunter;
    }

    @Override
    protected ViewHolder createHolder(View convertView) {
        return createCollectionHolder(convertView);
    }

    /**
     * Separate protected factory so a subclass can return its own CollectionHunterHolder while
     * createHolder stays fixed.
     */
    protected CollectionHunterHolder createCollectionHolder(View convertView) {
        return new CollectionHunterHolder(convertView, type);
    }
}
