/*
 * Draws a translucent rounded bubble behind its children with a downward triangle below it. init
 * reserves the triangle's height as extra bottom padding, and onDraw fills the rounded rectangle
 * above that strip and the triangle inside it. setTriangleOffset moves the triangle horizontally
 * and redraws.
 */
package com.mitera.directhires.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A speech bubble around its content, with a triangle under it pointing down at triangleOffset from its left.
 */
public class BubbleLayout extends FrameLayout {

    /**
     * Path and RectF are reused on every draw so onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int triangleOffset;
    private int triangleSize;
    private int cornerRadius;

    public BubbleLayout(Context context) {
        super(context);
        init();
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default; without this the bubble would not be painted.
        setWillNotDraw(false);
        // About 80% opaque black (alpha cc is 204 of 255).
        paint.setColor(Color.parseColor("#cc000000"));
        triangleSize = dp(6);
        cornerRadius = dp(4);
        // Bottom padding grows by triangleSize so children never overlap the triangle; a later
        // setPadding call replaces this extra space.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + triangleSize);
    }

    /**
     * The triangle's centre, in pixels from the bubble's left edge.
     */
    public void setTriangleOffset(int offset) {
        triangleOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rounded body stops triangleSize above the bottom, leaving that strip for the
        // triangle.
        float bottom = getHeight() - triangleSize;
        rect.set(0, 0, getWidth(), bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The centre is clamped so the triangle stays inside the width: at width 200px and
        // triangleSize 18px, offset 0 gives 18 and offset 500 gives 182.
        float center = Math.max(triangleSize, Math.min(getWidth() - triangleSize, triangleOffset));
        path.reset();
        path.moveTo(center - triangleSize, bottom);
        path.lineTo(center + triangleSize, bottom);
        path.lineTo(center, getHeight());
        path.close();
        canvas.drawPath(path, paint);
        // The bubble is painted before the children, which are drawn later in dispatchDraw, so it
        // stays behind them.
        super.onDraw(canvas);
    }

    private int dp(float value) {
        // Pixel sizes are truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
