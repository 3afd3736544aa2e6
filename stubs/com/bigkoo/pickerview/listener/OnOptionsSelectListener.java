// Stand-in for Bigkoo's Android-PickerView (com.bigkoo.pickerview, not served): told the positions
// picked in the options picker's columns when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
