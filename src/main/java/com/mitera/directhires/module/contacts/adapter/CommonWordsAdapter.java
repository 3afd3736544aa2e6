/*
 * Shows a list of CommonWords in item_chat_common_words rows, writing each word into the words
 * view with a bullet prefix.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.app.Activity;

import com.mitera.directhires.R;
import com.mitera.directhires.common.adapter.CommonAdapter;
import com.mitera.directhires.common.adapter.CommonViewHolder;
import com.mitera.directhires.module.main.entity.CommonWords;

import java.util.ArrayList;

public class CommonWordsAdapter extends CommonAdapter<CommonWords> {
    Activity activity;

    public CommonWordsAdapter(Activity activity, ArrayList<CommonWords> items) {
        super(activity, items, R.layout.item_chat_common_words);
        this.activity = activity;
    }

    @Override
    protected void convert(CommonViewHolder holder, CommonWords item) {
        if (item != null) {
            // A word "Hello" is shown as "· Hello"; a null item leaves the words view untouched.
            holder.setText(R.id.words, "· " + item.word);
        }
    }
}
