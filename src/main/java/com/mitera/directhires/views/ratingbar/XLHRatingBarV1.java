package com.mitera.directhires.views.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A rating shown as stars, not editable (a job's score).
 */
public class XLHRatingBarV1 extends XLHRatingBar {

    public XLHRatingBarV1(Context context) {
        super(context);
        setCanEdit(false);
    }

    public XLHRatingBarV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanEdit(false);
    }

    /**
     * Shows a score (e.g. 4.6) as the nearest whole number of stars.
     */
    public void setCountSelected(float score) {
        setCountSelected(Math.round(score));
    }
}
