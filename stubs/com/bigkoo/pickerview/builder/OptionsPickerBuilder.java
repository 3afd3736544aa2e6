// Stand-in for Bigkoo's Android-PickerView (com.bigkoo.pickerview, not served; its members are
// obfuscated as the app calls them): builds an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private int barTextColor = Color.BLACK;
    private int barBgColor = 0xFFF5F5F5;
    private String title = "";

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Colour of the title bar's text: the title and the cancel and confirm buttons. */
    public OptionsPickerBuilder a(int color) {
        barTextColor = color;
        return this;
    }

    /** Colour of the title bar's background. */
    public OptionsPickerBuilder b(int color) {
        barBgColor = color;
        return this;
    }

    /** setTitleText */
    public OptionsPickerBuilder a(String title) {
        this.title = title;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(context, listener, barTextColor, barBgColor, title);
    }
}
