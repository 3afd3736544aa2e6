/*
 * Bottom sheet where a boss picks or types a reason for cancelling an interview. show inflates the
 * layout, opens it in a BottomViewDialog, binds a ViewHolder and fills up to seven reason labels
 * from the InterviewCancelReason list, storing each reason's code in its label's tag. Tapping a
 * label highlights it and records its position, and focusing the text field clears the highlights.
 * The confirm button sends either the typed text with code 100, or the selected label's tag code
 * and text, to a RefuseReasonListener. The second constructor supplies a listener that posts a
 * RefuseInterviewRequest and, on success, closes the sheet and posts a ListRefreshEvent.
 */
package com.mitera.directhires.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.boss.InterviewCancelReason;
import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.interviewman.boss.event.ListRefreshEvent;
import com.mitera.directhires.views.BottomViewDialog;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.RefuseInterviewRequest;
import net.base.CommonResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DialogInterviewBossRefuseReason implements View.OnClickListener {


    public static final String TAG = DialogInterviewBossRefuseReason.class.getSimpleName();


    /**
     * Reason labels in display order. Index i is paired with reasons.get(i) when the labels are
     * filled.
     */
    private List<TextView> reasonViews = new ArrayList<>();
    BottomViewDialog bottomDialog;
    private Activity activity;
    private DialogInterviewGeekRefuseReason.RefuseReasonListener listener;

    /**
     * -1 means no label has been chosen yet; selectReason overwrites it with the tapped label's
     * position.
     */
    private int selectedIndex = -1;
    /**
     * Set only by the second constructor. While it is null, initViews leaves every label as the
     * layout defines it.
     */
    private ArrayList<InterviewCancelReason> reasons;
    ViewHolder holder;

    /**
     * The listener type is shared with DialogInterviewGeekRefuseReason; with this constructor
     * reasons stays null.
     */
    public DialogInterviewBossRefuseReason(Activity activity, DialogInterviewGeekRefuseReason.RefuseReasonListener listener) {
        this.activity = activity;
        this.listener = listener;

    }

    /**
     * BOSS 取消面试 interview: 选好原因后发出取消请求, 成功后关掉并发 ListRefreshEvent 刷新列表
     */
    public DialogInterviewBossRefuseReason(Activity activity, ArrayList<InterviewCancelReason> reasons,
                                           final BossInterviewInfo interview, String sourceTag) {
        // The listener is built before this.reasons is set, but it only runs later from the
        // confirm button, after show.
        this(activity, new DialogInterviewGeekRefuseReason.RefuseReasonListener() {
            @Override
            public void onReasonSelected(int tagId, String content, final BottomViewDialog bottomDialog) {
                // Without at least one content entry there is no interview id to send. Nothing is
                // requested and the sheet stays open.
                if (interview == null || interview.mContents == null || interview.mContents.isEmpty()) {
                    return;
                }
                RefuseInterviewRequest request = new RefuseInterviewRequest(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(ApiData<CommonResponse> data) {
                        // The sheet closes only on success. On failure the server's reason is
                        // shown as a toast and the user can confirm again.
                        bottomDialog.dismissBottomView();
                        EventBus.getDefault().post(new ListRefreshEvent());
                    }

                    @Override
                    public void onFailed(ErrorReason reason) {
                        T.ss(reason.getErrReason());
                    }
                });
                // Only the first content entry's interviewId is sent.
                request.interviewId = interview.mContents.get(0).interviewId;
                request.refuseCode = tagId;
                request.refuseReason = content;
                HttpExecutor.execute(request);
            }
        });
        this.reasons = reasons;
    }


    private void selectReason(int index) {
        // Highlights the chosen label and empties the text field so that typed text does not
        // override the picked label. Clearing the text fires the watcher with length 0, which
        // makes the button inactive. The final call then makes it active again, so this order must
        // hold.
        reasonViews.get(index).setTextAppearance(activity, R.style.style_refuse_check_false_true);
        reasonViews.get(index).setBackgroundResource(R.drawable.shape_ff5151_ffffff_c3);
        selectedIndex = index;
        holder.mEtContent.setText("");
        holder.mLinReason.clearFocus();
        updateConfirmButton(true);
    }

    private void initViews(View inflate) {
        holder = new ViewHolder(inflate);

        // This order decides which reason lands on which label: reasons.get(0) goes to mTv1 and
        // reasons.get(4) to mTv7.
        reasonViews.add(holder.mTv1);
        reasonViews.add(holder.mTv2);
        reasonViews.add(holder.mTv3);
        reasonViews.add(holder.mTv4);
        reasonViews.add(holder.mTv7);
        reasonViews.add(holder.mTv8);
        reasonViews.add(holder.mTv9);
        for (TextView textView : reasonViews) {
            textView.setOnClickListener(this);
        }
        // When reasons exist, labels past reasons.size() are hidden. For example, 3 reasons show
        // mTv1 to mTv3 and hide the other four. Reasons beyond the seventh are not shown.
        for (int i = 0; reasons != null && i < reasonViews.size(); i++) {
            reasonViews.get(i).setVisibility(i < reasons.size() ? View.VISIBLE : View.GONE);
            if (i < reasons.size()) {
                reasonViews.get(i).setText(reasons.get(i).msg);
                // The code is kept as the tag and parsed back with Integer.parseInt when the user
                // confirms.
                reasonViews.get(i).setTag(reasons.get(i).code);
            }
        }
    }

    /**
     * Active and inactive differ only in background; the confirm handler checks selectedIndex and
     * the text itself rather than this state.
     */
    private void updateConfirmButton(boolean active) {
        if (holder == null) {
            return;
        }
        holder.mTvConfirm.setBackgroundResource(active ? R.drawable.shape_ff5151_r5 : R.drawable.shape_bg_c5c5c5_r5);
    }

    private View createView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_apply_refuse_reason, null);
        bottomDialog = new BottomViewDialog(activity, R.style.BottomViewTheme_Defalut_Gender, view);
        bottomDialog.setAnimation(R.style.BottomToTopAnim);
        bottomDialog.showBottomView(true);

        initViews(view);
        holder.mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two or more characters make the button active. Text over 100 characters is cut
                // back to 100; that deletion fires the watcher again with length 100, which
                // deletes nothing.
                updateConfirmButton(s.length() >= 2);
                if (s.length() > 100) {
                    s.delete(100, s.length());
                }
            }
        });
        // Focusing the text field clears all label highlights, but selectedIndex keeps its value.
        holder.mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetReasonStyles();
                }
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no label has been tapped and the text field is empty.
                if (selectedIndex == -1 && (holder.mEtContent != null && holder.mEtContent.getText() != null && TextUtils.isEmpty(holder.mEtContent.getText().toString()))) {
                    return;
                }
                if (reasonViews == null || reasonViews.isEmpty()) {
                    return;
                }
                if (reasonViews.size() < selectedIndex) {
                    return;
                }
                // Typed text takes precedence over a selected label and is sent with 100 as the
                // reason code.
                if (holder.mEtContent != null && holder.mEtContent.getText() != null && !TextUtils.isEmpty(holder.mEtContent.getText().toString())) {
                    String otherReason = holder.mEtContent.getText().toString();
                    if (TextUtils.isEmpty(otherReason)) {
                        return;
                    }
                    listener.onReasonSelected(100, otherReason, bottomDialog);
                    return;
                }
                // From here on the confirm uses the tapped label, read by the recorded position.
                TextView textView = reasonViews.get(selectedIndex);

                String reason = textView.getText().toString().trim();
                if (selectedIndex == 7) {
                    String otherReason = holder.mEtContent.getText().toString();
                    if (TextUtils.isEmpty(otherReason)) {
                        return;
                    }
                    Logger.info(TAG, "拒绝的原因是[%s][%s]", reason, otherReason);
                    listener.onReasonSelected(Integer.parseInt(textView.getTag().toString()), otherReason, bottomDialog);
                } else {
                    Logger.info(TAG, "拒绝的原因是[%s]", reason);
                    // The label's tag code and trimmed text go to the listener. The sheet stays
                    // open until the listener dismisses it.
                    listener.onReasonSelected(Integer.parseInt(textView.getTag().toString()), reason, bottomDialog);
                }


            }
        });
        // The button starts inactive until a label is tapped or text is typed.
        updateConfirmButton(false);
        return view;
    }

    /**
     * Restores every label to its unselected style; selectedIndex is left unchanged.
     */
    private void resetReasonStyles() {
        if (reasonViews == null || reasonViews.size() == 0) {
            return;
        }
        for (TextView view : reasonViews) {
            view.setTextAppearance(activity, R.style.style_refuse_check_false);
            view.setBackgroundResource(R.drawable.bg_keyword_hot_corner_white);
        }
    }

    /**
     * Each call inflates and opens a new sheet and reruns initViews.
     */
    public void show() {
        createView();
    }

    /**
     * Does nothing before show, when no sheet exists yet.
     */
    public void dismiss() {
        if (bottomDialog != null) {
            bottomDialog.dismissBottomView();
        }
    }


    /**
     * Receives clicks from the reason labels only. The index is the label's position among
     * mRelReason's children and is then used to index reasonViews, so the labels must be the
     * container's first children, in the same order as that list.
     */
    @Override
    public void onClick(View v) {
        if (holder == null) {
            return;
        }
        int index = holder.mRelReason.indexOfChild(v);

        resetReasonStyles();

        selectReason(index);
    }

    /**
     * Butter Knife fills these fields from dialog_apply_refuse_reason. They are package-private so
     * the binder class can assign them directly.
     */
    static class ViewHolder {
        @BindView(R.id.tv1)
        TextView mTv1;
        @BindView(R.id.tv2)
        TextView mTv2;
        @BindView(R.id.tv3)
        TextView mTv3;
        @BindView(R.id.tv4)
        TextView mTv4;
        @BindView(R.id.tv7)
        TextView mTv7;
        @BindView(R.id.tv8)
        TextView mTv8;
        @BindView(R.id.tv9)
        TextView mTv9;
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
