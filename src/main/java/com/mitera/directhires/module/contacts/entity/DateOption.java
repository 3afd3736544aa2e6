package com.mitera.directhires.module.contacts.entity;

import org.joda.time.DateTime;

public class DateOption {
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
