/*
 * Colours a clamped range of a TextView's current text by rebuilding it as a SpannableString; the
 * two other methods only forward here.
 */
package com.mitera.directhires.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpanUtil {

    /**
     * 给 TextView 里 [start, end) 一段文字上色, color 如 "#2884FF"
     */
    public static void setColorSpan(TextView textView, int start, int end, String color) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        CharSequence text = textView.getText();
        // The range is clamped to the text: start -2 and end 100 on a 10-character text gives [0,
        // 10).
        int from = Math.max(0, start);
        int to = Math.min(text.length(), end);
        // An empty or inverted range leaves the view untouched.
        if (from >= to) {
            return;
        }
        // Built from the current text, so spans already on it are carried over along with the new
        // colour.
        SpannableString span = new SpannableString(text);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static void setTextColorSpan(TextView textView, int start, int end, String color) {
        setColorSpan(textView, start, end, color);
    }

    public static void setForegroundColor(TextView textView, int start, int end, String color) {
        setColorSpan(textView, start, end, color);
    }
}
