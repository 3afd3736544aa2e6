package com.mitera.directhires.views;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView: text with a length limit, colour spans, struck-through prices and a highlight flash.
 */
public class MTextView extends TextView {

    private static final String ELLIPSIS = "...";

    private int animatorFromColor = Color.TRANSPARENT;
    private int animatorToColor = Color.TRANSPARENT;
    private long fadeInDuration = 500;
    private long holdDuration = 1000;
    private long fadeOutDuration = 500;

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text cut to maxLength characters (with "..." when cut); maxLength <= 0 shows it whole.
     */
    public void setText(String text, int maxLength) {
        setText(limit(text, maxLength));
    }

    public void setTextWithLimit(String text, int maxLength) {
        setText(limit(text, maxLength));
    }

    /**
     * Sets a long content text (maxLength as in {@link #setText(String, int)}). The view starts folded:
     * its tag holds the unfolded state that the callers toggle.
     */
    public void setContentText(String text, int maxLength) {
        if (getTag() == null) {
            setTag(false);
        }
        setText(limit(text, maxLength));
    }

    /**
     * Underlines the text and gives it the link colour, for a text that opens a page.
     */
    public void applyLinkStyle() {
        getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ColorStateList linkColors = getLinkTextColors();
        if (linkColors != null) {
            setTextColor(linkColors);
        }
        invalidate();
    }

    /**
     * Styles the text as a former price: struck through.
     */
    public void applyStyle() {
        setMiddleLine(this);
    }

    public void setAnimatorColor(int fromColor, int toColor) {
        animatorFromColor = fromColor;
        animatorToColor = toColor;
    }

    public void setAnimatorDuration(long fadeIn, long hold, long fadeOut) {
        fadeInDuration = fadeIn;
        holdDuration = hold;
        fadeOutDuration = fadeOut;
    }

    /**
     * Flashes the background from the animator's first colour to its second and back, to point the user at this
     * text. anchor is the view's position in its parent (its bottom): while it is 0 the view is not laid out yet
     * and the flash waits for the layout.
     */
    public void setTextWithAnimator(final int anchor) {
        if (anchor <= 0 && !isLaidOut()) {
            post(new Runnable() {
                @Override
                public void run() {
                    setTextWithAnimator(getBottom());
                }
            });
            return;
        }
        ValueAnimator fadeIn = ValueAnimator.ofObject(new ArgbEvaluator(), animatorFromColor, animatorToColor);
        fadeIn.setDuration(fadeInDuration);
        fadeIn.addUpdateListener(backgroundUpdater);
        ValueAnimator fadeOut = ValueAnimator.ofObject(new ArgbEvaluator(), animatorToColor, animatorFromColor);
        fadeOut.setDuration(fadeOutDuration);
        fadeOut.setStartDelay(holdDuration);
        fadeOut.addUpdateListener(backgroundUpdater);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fadeIn, fadeOut);
        set.start();
    }

    private final ValueAnimator.AnimatorUpdateListener backgroundUpdater = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            setBackgroundColor((Integer) animation.getAnimatedValue());
        }
    };

    private static String limit(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (maxLength > 0 && text.length() > maxLength) {
            return text.substring(0, maxLength) + ELLIPSIS;
        }
        return text;
    }

    /**
     * Strikes the text through (a former price).
     */
    public static void setMiddleLine(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.invalidate();
    }

    /**
     * Colours the characters [start, end) of the text the view shows.
     */
    public static void highlightRange(TextView textView, int start, int end, int color) {
        CharSequence text = textView.getText();
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static void setColorSpan(TextView textView, int start, int end, int color) {
        highlightRange(textView, start, end, color);
    }

    public static void setTextColorSpan(TextView textView, int start, int end, int color) {
        highlightRange(textView, start, end, color);
    }
}
