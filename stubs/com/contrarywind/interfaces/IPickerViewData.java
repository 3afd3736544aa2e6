// Stand-in for PickerView's wheel library (com.contrarywind, not served): an option that gives the
// picker its own text; other options are shown by toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
