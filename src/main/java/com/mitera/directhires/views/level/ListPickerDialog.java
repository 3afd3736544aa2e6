package com.mitera.directhires.views.level;

import android.content.Context;

import com.mitera.picker.widget.WheelListView;

import java.util.List;

/**
 * Picks one text of a list and tells the {@link Callback}.
 */
public class ListPickerDialog extends WheelPickerDialog {

    public interface Callback {
        void onSelected(int pos, String value);

        void onCancel();
    }

    private final List<String> items;
    private final Callback callback;
    private final WheelListView wheel;

    /**
     * @param selectedIndex the item selected first, unless selectedValue is one of the items
     * @param selectedValue the item selected first ("" for none)
     */
    public ListPickerDialog(Context context, List<String> items, String title, int selectedIndex, String selectedValue,
                            Callback callback) {
        super(context, title, true);
        this.items = items;
        this.callback = callback;
        int index = selectedIndex;
        if (items != null && selectedValue != null && items.contains(selectedValue)) {
            index = items.indexOf(selectedValue);
        }
        wheel = addWheel();
        wheel.setItems(items, index);
    }

    @Override
    protected void onConfirm() {
        if (items == null || items.isEmpty()) {
            return;
        }
        callback.onSelected(wheel.getSelectedIndex(), wheel.getSelectedItem());
    }

    @Override
    protected void onCancel() {
        callback.onCancel();
    }
}
