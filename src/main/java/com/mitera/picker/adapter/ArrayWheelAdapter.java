/*
 * Holds the list behind a wheel and hands out its size and its items by index, treating a null
 * list as empty.
 */
package com.mitera.picker.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a wheel.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public int getItemCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
