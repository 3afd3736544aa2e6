package com.mitera.directhires.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button that also shows a word, its android:contentDescription, over its image (smaller where the button is
 * narrower than the word): a button that shows by its image alone says what it does.
 */
public class WordImageView extends ImageView {

    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float wordSize;

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordPaint.setColor(0xff333333);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordSize = 12 * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            wordPaint.setTextSize(wordSize);
            float width = wordPaint.measureText(word.toString());
            if (width > getWidth()) {
                wordPaint.setTextSize(wordSize * getWidth() / width);
            }
            canvas.drawText(word.toString(), getWidth() / 2f,
                    (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint);
        }
    }
}
