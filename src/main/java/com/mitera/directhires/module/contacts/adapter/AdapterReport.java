/*
 * Shows report reasons as a list of plain strings and highlights the row whose position equals
 * selectedIndex in red, with the other rows in grey. Holder creation and binding happen through
 * the DeprecatedHolderAdapter hooks createHolder, bindItem and bindItemAt, and the row layout
 * comes from getLayoutId. Only bindItemAt sets text and styling; bindItem passes through to
 * bindWords, which does nothing.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.base.DeprecatedHolderAdapter;
import com.mitera.directhires.views.MTextView;

public class AdapterReport extends DeprecatedHolderAdapter {

    /**
     * -1 matches no row position, so at first no row is highlighted.
     */
    int selectedIndex = -1;

    @Override
    protected Object createHolder(View view) {
        return createViewHolder(view);
    }

    protected void bindWords(ViewHolder mViewHolder, String words) {
    }

    protected void bindWordsAt(ViewHolder mViewHolder, String words, int position) {
        mViewHolder.mWords.setText(words);
        // The styling is set in both branches, so a reused holder never keeps a previous row's
        // highlight.
        if (selectedIndex == position) {
            mViewHolder.mWords.setBackgroundResource(R.drawable.shape_ff5151_ffffff_c3);
            mViewHolder.mWords.setTextColor(Color.parseColor("#FF5151"));
        } else {
            mViewHolder.mWords.setBackgroundResource(R.drawable.shape_d7d7d7_r2);
            mViewHolder.mWords.setTextColor(Color.parseColor("#646464"));
        }
    }


    @Override
    protected void bindItem(Object holder, Object item) {
        // Every item must be a String, or the cast throws ClassCastException.
        String data = (String) item;
        ViewHolder mViewHolder = (ViewHolder) holder;
        bindWords(mViewHolder, data);
    }

    @Override
    protected void bindItemAt(Object holder, Object item, int position) {
        String data = (String) item;
        ViewHolder mViewHolder = (ViewHolder) holder;
        bindWordsAt(mViewHolder, data, position);
    }

    protected ViewHolder createViewHolder(View view) {
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    /**
     * Only stores the index; rows change colour the next time they are bound.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_report;
    }

    /**
     * Its fields are filled by ButterKnife.bind, through the generated
     * AdapterReport$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @BindView(R.id.words)
        MTextView mWords;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
