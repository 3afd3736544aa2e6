/*
 * Builds a horizontal search bar in code: an edit box that takes the spare width, then "搜索" and
 * "取消" text buttons. The keyboard's search action and the search button both end in search(),
 * which hands the raw text to the registered SearchListener. Cancel empties the box first and then
 * notifies the listener. With no listener set, clicks still clear the text but report nothing.
 */
package com.mitera.directhires.module.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面顶部的搜索栏: 输入框、"搜索" 和 "取消". 搜索 (按钮或键盘的搜索键) 把输入的关键词交给 SearchListener,
 * 取消清空输入框并告诉 SearchListener
 */
public class SearchTopView extends LinearLayout implements View.OnClickListener {

    /**
     * Callback for the bar; onSearch receives the text exactly as typed, possibly empty, with no
     * trimming.
     */
    public interface SearchListener {
        void onSearch(String key);

        void onCancel();
    }

    private EditText editText;
    private TextView searchButton;
    private TextView cancelButton;
    private SearchListener searchListener;

    public SearchTopView(Context context) {
        super(context);
        init(context);
    }

    public SearchTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp converted to pixels and truncated, e.g. density 1.5 gives 12 px and density 3 gives
        // 24 px; reused for the bar and both buttons.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        editText = new EditText(context);
        // Single line makes Enter raise the IME action instead of inserting a newline.
        editText.setSingleLine(true);
        editText.setHint("搜索");
        // Asks the keyboard to show a search key, which arrives as IME_ACTION_SEARCH below.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the action; other actions return false and keep
                    // their default handling.
                    return true;
                }
                return false;
            }
        });
        // Width 0 with weight 1 gives the edit box all width left after the two buttons are
        // measured.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        searchButton = new TextView(context);
        searchButton.setText("搜索");
        searchButton.setPadding(pad, pad, pad, pad);
        searchButton.setOnClickListener(this);
        addView(searchButton);
        cancelButton = new TextView(context);
        cancelButton.setText("取消");
        cancelButton.setPadding(pad, pad, pad, pad);
        cancelButton.setOnClickListener(this);
        addView(cancelButton);
    }

    /**
     * Replaces any earlier listener; passing null turns both callbacks off.
     */
    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    private void search() {
        if (searchListener != null) {
            searchListener.onSearch(editText.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, since this instance is the click listener for both
        // buttons.
        if (v == searchButton) {
            search();
        } else if (v == cancelButton) {
            // The text is cleared before onCancel, so the listener already sees an empty box.
            editText.setText("");
            if (searchListener != null) {
                searchListener.onCancel();
            }
        }
    }
}
