/*
 * Pairs a Joda DateTime with its label for a picker: the picker shows getPickerViewText, and
 * getValue returns the chosen time.
 */
package com.mitera.directhires.module.contacts.entity;

import com.contrarywind.interfaces.IPickerViewData;

import org.joda.time.DateTime;

public class DateOption implements IPickerViewData {
    public DateTime value;
    public String text;

    public DateOption(DateTime value, String text) {
        this.value = value;
        this.text = text;
    }

    public DateTime getValue() {
        return value;
    }

    public String getPickerViewText() {
        return text;
    }
}
