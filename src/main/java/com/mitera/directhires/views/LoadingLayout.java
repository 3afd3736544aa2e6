/*
 * Switches among three states by setting child visibility: a spinner, a centred error message that
 * acts as a retry button, and every other child, which counts as content. The spinner and error
 * views are created together on first use and appended after any existing children. show then
 * walks all children and leaves only the chosen state visible. A tap on the error view calls every
 * listener that is set, in a fixed order. With no content child, a success status hides the whole
 * layout.
 */
package com.mitera.directhires.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a loading spinner or an error with a retry, in place of the content it wraps or over the screen's content.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Any other value hides every child in show while the layout itself stays visible.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_ERROR = 4;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public interface OnRefreshListener {
        void onClickRefresh(View v);
    }

    private View loadingView;
    private LinearLayout errorView;
    private TextView errorText;
    /**
     * The three listener fields are independent; a tap on the error view calls each one that is
     * set.
     */
    private OnClickListener retryClickListener;
    private OnRetryClickListener onRetryClickListener;
    private OnRefreshListener refreshListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The two overloads fill separate fields, so setting one keeps the other.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        retryClickListener = listener;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        onRetryClickListener = listener;
    }

    public void showLoading() {
        show(STATUS_LOADING);
    }

    public void showContent() {
        show(STATUS_SUCCESS);
    }

    /**
     * Replaces any message set earlier through setStatus with the fixed text.
     */
    public void showError() {
        // 加载失败，点击重试 (loading failed, tap to retry)
        errorMessage("\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
        show(STATUS_ERROR);
    }

    /**
     * {@link #STATUS_SUCCESS} shows the content, {@link #STATUS_LOADING} the spinner, {@link #STATUS_ERROR} the
     * error.
     */
    public void setStatus(int status) {
        // An error goes through showError, so this form always shows the fixed message.
        if (status == STATUS_ERROR) {
            showError();
        } else {
            show(status);
        }
    }

    /**
     * Shows the error message; a tap on it tells the listener.
     */
    public void setStatus(int status, String message, OnRefreshListener listener) {
        // Replaced for every status, so a non-error call with a null listener clears it; a
        // non-error status keeps the old message text.
        refreshListener = listener;
        if (status == STATUS_ERROR) {
            errorMessage(message);
        }
        show(status);
    }

    private void errorMessage(String message) {
        ensureStateViews();
        errorText.setText(message);
    }

    /**
     * Shows the view of the status. A layout that wraps no content (one laid over the screen's content) hides
     * itself for the content.
     */
    private void show(int status) {
        // Creates the state views before the loop, so the loop always finds them among the
        // children.
        ensureStateViews();
        boolean hasContent = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView) {
                child.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
            } else if (child == errorView) {
                child.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
            } else {
                // Any child that is not one of the two state views counts as content.
                hasContent = true;
                child.setVisibility(status == STATUS_SUCCESS ? VISIBLE : GONE);
            }
        }
        // e.g. an overlay holding only the state views becomes GONE on success but stays VISIBLE
        // while loading or on error.
        setVisibility(status == STATUS_SUCCESS && !hasContent ? GONE : VISIBLE);
    }

    private void ensureStateViews() {
        // Both state views are created together, so a non-null spinner means the error view exists
        // too.
        if (loadingView != null) {
            return;
        }
        ProgressBar progressBar = new ProgressBar(getContext());
        loadingView = progressBar;
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new LinearLayout(getContext());
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorText = new TextView(getContext());
        errorText.setTextColor(Color.parseColor("#999999"));
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        errorText.setGravity(Gravity.CENTER);
        errorView.addView(errorText);
        // Order on tap: the plain click listener, then the retry listener, then the refresh
        // listener.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryClickListener != null) {
                    retryClickListener.onClick(v);
                }
                if (onRetryClickListener != null) {
                    onRetryClickListener.onRetryClick();
                }
                if (refreshListener != null) {
                    refreshListener.onClickRefresh(v);
                }
            }
        });
        // The error view fills the whole layout, so a tap anywhere on it retries.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both start hidden; the show call that follows sets the visibility each needs.
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }
}
