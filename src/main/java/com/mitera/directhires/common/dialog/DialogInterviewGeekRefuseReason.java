/*
 * Shows a bottom dialog in which the user either picks one of six preset reason labels or types a
 * free-text reason, then reports the choice to a RefuseReasonListener. show inflates the layout
 * and opens the dialog, and only then binds the views and wires the listeners, so holder stays
 * null until that point; the methods that touch it check for that. Picking a label styles it as
 * selected and clears the typed text, while focusing the text field styles all labels as
 * unselected. On confirm, non-empty typed text wins and is sent with id 100; otherwise the
 * selected label's tag, parsed as an int, is sent with its trimmed text.
 */
package com.mitera.directhires.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.views.BottomViewDialog;
import com.techwolf.lib.tlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class DialogInterviewGeekRefuseReason implements OnClickListener {
    public final static String TAG = "DialogInterviewGeekRefuseReason";
    private Activity activity;
    /**
     * Preset reason labels in the order tv1, tv2, tv3, tv4, tv10, tv11, so positions 0 to 5;
     * filled by initViews.
     */
    private List<TextView> reasonViews = new ArrayList<>();
    /**
     * Position in reasonViews of the chosen label, or -1 while none has been picked.
     */
    private int selectedIndex = -1;
    public BottomViewDialog bottomDialog;
    ViewHolder holder;
    private RefuseReasonListener listener;

    public DialogInterviewGeekRefuseReason(Activity activity, RefuseReasonListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Clearing the text fires the watcher, which sets the disabled background because length 0 is
     * under 2; setConfirmEnabled(true) runs after it, so a selection leaves the button shown as
     * enabled.
     */
    private void selectReason(int index) {
        reasonViews.get(index).setTextAppearance(activity, R.style.style_refuse_check_false_true);
        reasonViews.get(index).setBackgroundResource(R.drawable.shape_ff5151_ffffff_c3);
        selectedIndex = index;
        holder.mEtContent.setText("");
        holder.mLinReason.clearFocus();
        setConfirmEnabled(true);
    }

    private void initViews(View rootView) {
        holder = new ViewHolder(rootView);
        reasonViews.add(holder.mTv1);
        reasonViews.add(holder.mTv2);
        reasonViews.add(holder.mTv3);
        reasonViews.add(holder.mTv4);
        reasonViews.add(holder.mTv10);
        reasonViews.add(holder.mTv11);
        for (TextView reasonView : reasonViews) {
            reasonView.setOnClickListener(this);
        }
    }

    /**
     * Only changes the confirm background; the confirm click handler does its own checks and never
     * reads this state.
     */
    private void setConfirmEnabled(boolean enabled) {
        if (holder == null) return;
        holder.mTvConfirm.setBackgroundResource(enabled ? R.drawable.shape_ff5151_r5 : R.drawable.shape_bg_c5c5c5_r5);
    }

    private View showDialog() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.dialog_refuse_reason, null);
        bottomDialog = new BottomViewDialog(activity, R.style.BottomViewTheme_Defalut_Gender, rootView);
        bottomDialog.setAnimation(R.style.BottomToTopAnim);
        bottomDialog.showBottomView(true);

        initViews(rootView);
        holder.mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button shows as enabled from two characters up: "ab" enables it and "a"
                // disables it. Pasting 130 characters cuts the text back to 100; the delete fires
                // this watcher again with length 100, which leaves the text as it is.
                setConfirmEnabled(editable.length() >= 2);
                if (editable.length() > 100) {
                    editable.delete(100, editable.length());
                }
            }
        });

        holder.mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only the label styles are reset; selectedIndex keeps its value.
                    resetReasonStyles();
                }
            }
        });

        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No label is chosen and nothing is typed, so there is nothing to report.
                if (selectedIndex == -1
                        && holder.mEtContent != null
                        && holder.mEtContent.getText() != null
                        && TextUtils.isEmpty(holder.mEtContent.getText().toString())) {
                    return;
                }
                if (reasonViews == null || reasonViews.isEmpty() || reasonViews.size() < selectedIndex) {
                    return;
                }
                // Typed text takes priority over a selected label and is reported with id 100.
                if (holder.mEtContent != null && holder.mEtContent.getText() != null && !TextUtils.isEmpty(holder.mEtContent.getText().toString())) {
                    String content = holder.mEtContent.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    listener.onReasonSelected(100, content, bottomDialog);
                    return;
                }
                // Reached with empty text and a selected label; its tag must hold an integer
                // string, or Integer.parseInt throws NumberFormatException.
                TextView textView = reasonViews.get(selectedIndex);
                String text = textView.getText().toString().trim();
                if (selectedIndex == 6) {
                    String moreReason = holder.mEtContent.getText().toString();
                    if (TextUtils.isEmpty(moreReason)) {
                        return;
                    }
                    listener.onReasonSelected(Integer.parseInt(textView.getTag().toString()), moreReason, bottomDialog);
                    return;
                }
                Logger.log(TAG, "拒绝的原因是[%s]", text);
                listener.onReasonSelected(Integer.parseInt(textView.getTag().toString()), text, bottomDialog);
            }
        });
        return rootView;
    }

    private void resetReasonStyles() {
        if (reasonViews == null || reasonViews.size() == 0) {
            return;
        }
        for (TextView textView : reasonViews) {
            textView.setTextAppearance(activity, R.style.style_refuse_check_false);
            textView.setBackgroundResource(R.drawable.bg_keyword_hot_corner_white);
        }
    }

    public void show() {
        showDialog();
    }

    @Override
    public void onClick(View v) {
        if (holder == null) {
            return;
        }
        // The index is the clicked label's position among mRelReason's children and is used as-is
        // as its position in reasonViews.
        int index = holder.mRelReason.indexOfChild(v);
        // Resetting every label first leaves the clicked one as the only label styled as selected.
        resetReasonStyles();
        selectReason(index);
    }

    public interface RefuseReasonListener {
        /**
         * tagId is 100 for typed text or the chosen label's integer tag; bottomDialog is the open
         * dialog, passed along with the result.
         */
        void onReasonSelected(int tagId, String content, BottomViewDialog bottomDialog);
    }

    static class ViewHolder {
        @BindView(R.id.tv1)
        TextView mTv1;
        @BindView(R.id.tv2)
        TextView mTv2;
        @BindView(R.id.tv3)
        TextView mTv3;
        @BindView(R.id.tv4)
        TextView mTv4;
        @BindView(R.id.tv10)
        TextView mTv10;
        @BindView(R.id.tv11)
        TextView mTv11;
        @BindView(R.id.et_content)
        EditText mEtContent;
        @BindView(R.id.lin_reason)
        LinearLayout mLinReason;
        @BindView(R.id.tv_confirm)
        TextView mTvConfirm;
        @BindView(R.id.rel_reason)
        RelativeLayout mRelReason;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
