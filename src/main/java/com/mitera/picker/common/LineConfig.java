package com.mitera.picker.common;

import android.graphics.Color;

/**
 * How a wheel draws the lines around its selected row.
 */
public class LineConfig {

    public enum DividerType {
        /**
         * Lines across the whole wheel.
         */
        FILL,
        /**
         * Lines as wide as the selected item's text.
         */
        WRAP
    }

    private int color = Color.parseColor("#e5e5e5");
    private float thickness = 1f;
    private DividerType dividerType = DividerType.FILL;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public float getThickness() {
        return thickness;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public DividerType getDividerType() {
        return dividerType;
    }
}
