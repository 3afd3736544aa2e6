/*
 * Draws group headers over a vertical RecyclerView. getItemOffsets reserves a header's height
 * above each position that starts a group, and onDrawOver draws the header into that gap while
 * pinning the topmost visible child's header to the list top. Both rely on hasNewHeader, which
 * compares a position's id with the one before it. Both also rely on getHeader, which builds,
 * measures and lays out a header view once per id and caches it in headers. The header views are
 * never added to the RecyclerView; they are only drawn onto its canvas.
 */
package com.mitera.directhires.module.cityselect.stickheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 竖直列表的分组头: 每组的第一项上方画它的分组头, 列表顶上一直画着当前这组的分组头 (被下一组的头推上去)
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Header views keyed by header id; a view is built on first request and then reused, so this
     * class does not rebind a header once it is cached.
     */
    private final LongSparseArray<View> headers = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            // The top offset equals the header height, leaving the gap that onDrawOver draws into;
            // this call may build and cache the header.
            outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children being removed, and positions whose group id is negative, get no header.
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            // 最上面一项的分组头贴在列表顶上; 其余只画每组第一项的
            boolean sticky = i == 0;
            if (!sticky && !hasNewHeader(position)) {
                continue;
            }
            View header = getHeader(parent, position);
            // By default the header sits just above its child, inside the gap made by
            // getItemOffsets.
            int top = child.getTop() - header.getHeight();
            if (sticky) {
                // Keeps the sticky header from scrolling above the list top: a child at top -30
                // with a 40px header gives -70, which is clamped to 0.
                top = Math.max(0, top);
                View next = findNextGroupChild(parent, i + 1, adapter.getHeaderId(position));
                if (next != null) {
                    // The next group's own header sits at next.getTop() - height, so the sticky
                    // one is pushed up to end above it. With height 40: next top 100 gives min(0,
                    // 20) = 0, and next top 60 gives -20.
                    top = Math.min(top, next.getTop() - 2 * header.getHeight());
                }
            }
            // Because the header is outside the view tree, the canvas is translated to the child's
            // left edge and the computed top; save/restore keeps the translation from affecting
            // later draws.
            canvas.save();
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Returns the first child at or after index from that starts a group with a different id, or
     * null; that child's header is the one that pushes the sticky header.
     */
    private View findNextGroupChild(RecyclerView parent, int from, long headerId) {
        for (int i = from; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && hasNewHeader(position) && adapter.getHeaderId(position) != headerId) {
                return child;
            }
        }
        return null;
    }

    /**
     * True when position starts a group: its id is non-negative and it is position 0 or differs
     * from the previous id. For example, ids 1,1,2 give true, false, true.
     */
    private boolean hasNewHeader(int position) {
        long headerId = adapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        return position == 0 || adapter.getHeaderId(position - 1) != headerId;
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        // The cache is looked up by id, so the first position seen for an id decides how its
        // header is bound.
        long headerId = adapter.getHeaderId(position);
        View header = headers.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            // Falls back to match-parent width and wrap-content height so getChildMeasureSpec
            // below has layout params to read.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The width is the list width exactly and the height is unbounded. getChildMeasureSpec
            // then subtracts the list padding and applies the header's params, so a match-parent
            // header gets the list width minus horizontal padding.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // Layout at the origin gives the view a size to draw with; its on-screen place comes
            // only from the canvas translation in onDrawOver.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(headerId, header);
        }
        return header;
    }
}
