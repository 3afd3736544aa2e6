/*
 * Adapts WheelListView to an ArrayWheelAdapter-based API: items become their String.valueOf text,
 * and picks go to an OnItemPickListener.
 */
package com.mitera.picker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mitera.picker.adapter.ArrayWheelAdapter;
import com.mitera.picker.common.LineConfig;
import com.mitera.picker.listener.OnItemPickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel fed by an {@link ArrayWheelAdapter}; a pick tells the {@link OnItemPickListener}.
 */
public class WheelView extends WheelListView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            texts.add(String.valueOf(adapter.getItem(i)));
        }
        // Keeps the current selected index, which setItems clamps into the new list, e.g. index 4
        // with three new items becomes 2.
        setItems(texts, getSelectedIndex());
    }

    public void setCurrentItem(int index) {
        selectIndex(index);
    }

    public void setDividerType(LineConfig.DividerType dividerType) {
        getLineConfig().setDividerType(dividerType);
        invalidate();
    }

    /**
     * Replaces any wheel change listener set earlier; picks are reported only when a scroll
     * settles on a new item, not on setCurrentItem.
     */
    public void setOnItemPickListener(final OnItemPickListener<String> listener) {
        setOnWheelChangeListener(new OnWheelChangeListener() {
            @Override
            public void onWheelChanged(int position, String item) {
                listener.onItemPicked(position, item);
            }
        });
    }
}
