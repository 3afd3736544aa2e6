/*
 * Vertical index bar: onDraw spaces the strings given to setABC evenly down the view, and
 * onTouchEvent maps the touch's y to one of those slots. When a press or move lands on a new slot,
 * the bar marks it chosen, reports its string to the listener and shows it in the TextView from
 * setTextView. Lifting or cancelling clears the choice and hides that TextView. The listener and
 * the TextView are optional and are null-checked before each use.
 */
package com.mitera.directhires.module.cityselect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的索引条: 竖排 setABC 给的索引 (字母或 "定位" "最近" "热门"), 手指按住或滑到一项时交给监听者,
 * 并在 setTextView 给的 TextView 上显示这一项, 松手后隐藏它
 */
public class SideBarWithText extends View {

    public interface OnLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private String[] letters = new String[0];
    private OnLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the highlighted entry, or -1 when no finger is down; it also keeps the listener
     * from being called again while the finger stays in one slot.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBarWithText(Context context) {
        this(context, null);
    }

    public SideBarWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtil.dipToPx(context, 11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setABC(String[] letters) {
        // null becomes an empty array, which makes onDraw draw nothing and onTouchEvent fall back
        // to default handling.
        this.letters = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Each entry gets an equal slice of the height; for example, 400px and 4 entries give
        // 100px slots.
        float itemHeight = getHeight() / (float) letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#ff5c5b") : Color.parseColor("#666666"));
            // Text is centred horizontally, and the baseline is the slot centre plus half the text
            // size; slot 1 of 100px slots draws at y = 150 + textSize/2.
            canvas.drawText(letters[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no entries the touch goes to View's default handling.
        if (letters.length == 0) {
            return super.onTouchEvent(event);
        }
        // Uses the same slicing as onDraw: y 250 in a 400px view with 4 entries gives index 2. A y
        // far enough outside the view gives an out-of-range index, which the check below ignores.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 lets the next touch report the same entry again.
                chosen = -1;
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Covers down, move and any other action. Only a change to an in-range slot is
                // reported; moves within one slot do nothing.
                if (index != chosen && index >= 0 && index < letters.length) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textView != null) {
                        textView.setText(letters[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Once there are entries, every touch is consumed, so the bar receives the whole gesture.
        return true;
    }
}
