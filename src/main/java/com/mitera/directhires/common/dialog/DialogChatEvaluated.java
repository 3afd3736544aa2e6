/*
 * Shows a read-only bottom sheet for a chat evaluation that has already been submitted. show
 * inflates the layout, opens it in a BottomViewDialog and binds a ViewHolder through Butter Knife.
 * It then fills the holder with the star count, its caption, the evaluation text or a placeholder,
 * and the anonymity labels, and wires the close icon to dismiss the sheet. The ChatEvaluation
 * given to the constructor is only read inside show, so it must be non-null by then.
 */
package com.mitera.directhires.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.views.BottomViewDialog;
import com.mitera.directhires.views.ratingbar.XLHRatingBar;

import net.api.ChatEvaluation;

public class DialogChatEvaluated {
    public static final String TAG = DialogChatEvaluated.class.getSimpleName();
    private Activity activity;
    private ChatEvaluation mEvaluate;

    public DialogChatEvaluated(Activity activity, ChatEvaluation evaluate) {
        this.activity = activity;
        mEvaluate = evaluate;
    }

    private View createView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_chat_evaluated, null);
        final BottomViewDialog dialog = new BottomViewDialog(activity, R.style.BottomViewTheme_Defalut_Gender, view);
        dialog.setAnimation(R.style.BottomToTopAnim);
        dialog.showBottomView(true);

        final ViewHolder holder = new ViewHolder(view);
        // Star counts above 5 are clamped so the rating bar and the caption lookup stay within
        // range. For example, star 7 shows 5 selected stars and the caption at index 5 of
        // DialogChatEvaluate.ratingTexts.
        int selectedPosition = mEvaluate.star;
        if (mEvaluate.star > 5) {
            selectedPosition = 5;
        }
        holder.mRatingBar.setCountSelected(selectedPosition);
        // The caption comes from the shared ratingTexts array, indexed directly by the clamped
        // star count.
        holder.mTvEvaluateTip.setText(DialogChatEvaluate.ratingTexts[selectedPosition]);
        // A null or empty text evaluation falls back to a fixed placeholder message.
        if (TextUtils.isEmpty(mEvaluate.textEvaluation)) {
            holder.mTvEvaluate.setText("你没有填写对TA的评价内容");
        } else {
            holder.mTvEvaluate.setText(mEvaluate.textEvaluation);
        }

        // Only states 0 and 1 change the anonymity labels; any other value leaves them as the
        // layout defines them.
        switch (mEvaluate.cryptonymState) {
            case 0:
                //匿名
                holder.mNoName.setVisibility(View.VISIBLE);
                holder.mNoNameTip.setVisibility(View.VISIBLE);
                break;
            case 1:
                //不匿名
                holder.mNoName.setVisibility(View.GONE);
                holder.mNoNameTip.setVisibility(View.GONE);
                break;
        }

        // The dialog is captured as a final local so that the close listener dismisses the same
        // sheet opened above.
        holder.tvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissBottomView();
            }
        });
        return view;
    }

    /**
     * Each call builds and opens a new sheet; the returned view is not kept.
     */
    public void show() {
        createView();
    }

    /**
     * Butter Knife fills these fields from the evaluated-dialog layout. They are package-private
     * so the binder class can assign them directly.
     */
    static class ViewHolder {
        @BindView(R.id.rating_bar)
        XLHRatingBar mRatingBar;
        @BindView(R.id.tv_evaluate_tip)
        TextView mTvEvaluateTip;
        @BindView(R.id.tv_evaluate)
        TextView mTvEvaluate;
        @BindView(R.id.no_name)
        TextView mNoName;
        @BindView(R.id.no_name_tip)
        TextView mNoNameTip;
        @BindView(R.id.tv_close_dialog)
        ImageView tvCloseDialog;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
