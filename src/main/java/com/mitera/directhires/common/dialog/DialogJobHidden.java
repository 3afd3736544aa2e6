/*
 * Lets the user pick one of three preset reasons or type another one, then hands that reason to an
 * OnConfirmListener when the confirm button is pressed. The chosen text lives in the public reason
 * field: a preset button copies its label there and hides the edit box, while the other-reason
 * view clears it and reveals the edit box. Views are looked up in onCreate, so the dialog must
 * have been created before onClick or dismissWithAnimation run. dismissWithAnimation fades the
 * window and plays the close animation, whose end listener hides the content and then cancels the
 * dialog.
 */
package com.mitera.directhires.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.OptAnimationLoader;

import com.mitera.directhires.R;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.widget.T;

import java.util.List;

public class DialogJobHidden extends Dialog implements View.OnClickListener {

    private View contentView;

    private AnimationSet errorInAnimation;

    private AnimationSet openAnimation;

    private AnimationSet closeAnimation;

    private EditText contentEdit;

    private Button confirmButton;

    private Button reasonButton1, reasonButton2, reasonButton3;

    private MTextView otherTextView;

    /**
     * Set to true once dismissWithAnimation starts; nothing in this class resets it.
     */
    public boolean dismissing;

    private OnConfirmListener listener;

    private Animation fadeAnimation;

    /**
     * Empty means no preset is chosen, and onClick then requires text in the edit box.
     */
    public String reason = "";

    /**
     * Both animations start together: fadeAnimation lowers the window alpha over 120 ms while
     * closeAnimation runs on the content view, and the dialog is cancelled only in
     * closeAnimation's end callback.
     */
    public void dismissWithAnimation() {
        dismissing = true;
        confirmButton.startAnimation(fadeAnimation);
        contentView.startAnimation(closeAnimation);

    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public DialogJobHidden(Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        // Back and cancel may close the dialog, but touching outside it does not; onCreate sets
        // this again.
        setCanceledOnTouchOutside(false);
        errorInAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);
        // On API 10 and below, drop the alpha animation from the set
        if (Build.VERSION.SDK_INT <= 10) {
            List<Animation> list = errorInAnimation.getAnimations();
            // Linear search for the first AlphaAnimation; if there is none, idx ends equal to
            // list.size() and nothing is removed.
            int idx = 0;
            for (; idx < list.size(); ++idx) {
                if (list.get(idx) instanceof AlphaAnimation) {
                    break;
                }
            }
            if (idx < list.size()) {
                list.remove(idx);
            }
        }
        openAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        closeAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
                // The cancel is posted to the view's queue rather than called here, so it runs
                // after this animation callback returns.
                contentView.post(new Runnable() {

                    @Override
                    public void run() {
                        // dialog dismiss without anim
                        DialogJobHidden.this.cancel();

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeAnimation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                LayoutParams lp = getWindow().getAttributes();
                // interpolatedTime runs from 0 to 1, so the alpha falls from 1 to 0; at 0.25 the
                // window alpha is 0.75.
                lp.alpha = 1.f - interpolatedTime;
                getWindow().setAttributes(lp);
            }
        };
        fadeAnimation.setDuration(120);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button) {
            // Rejects confirmation when no preset is set and the trimmed edit text is empty; for
            // example, reason "" with edit text "  " returns here.
            if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                T.ss("请选择或输入其他原因");
                return;
            }

            // Typed text overrides any preset only while the edit box is visible, and typing any
            // of the three fixed strings is rejected. reason is assigned before that check, so a
            // rejected entry stays in reason.
            if (contentEdit.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(contentEdit.getText().toString())) {
                // The untrimmed text is stored, although the emptiness check above used the
                // trimmed text.
                reason = contentEdit.getText().toString();
                if ("总有人打招呼".equals(reason) || "不喜欢资料被别人看".equals(reason) || "已找到合适工作".equals(reason)) {
                    T.ss("输入其他原因");
                    return;
                }
            }
            // The dialog does not close itself here; the listener receives the dialog and decides
            // whether to dismiss it.
            listener.onClick(DialogJobHidden.this, reason);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_job_hidden);
        // The window's content frame, on which both the open and close animations run.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentEdit = findViewById(R.id.content_edit);
        reasonButton1 = findViewById(R.id.btn1);
        reasonButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset handler stores its own label, highlights itself, resets the other
                // two buttons and swaps the edit box for the other-reason view; the three handlers
                // differ only in which button is selected.
                reason = reasonButton1.getText().toString();
                reasonButton1.setBackgroundResource(R.drawable.bg_keyword_selected);
                reasonButton1.setTextColor(getContext().getResources().getColor(R.color.app_white));
                reasonButton2.setBackgroundResource(R.drawable.bg_keyword_hot_corner);
                reasonButton2.setTextColor(getContext().getResources().getColor(R.color.c808080));
                reasonButton3.setBackgroundResource(R.drawable.bg_keyword_hot_corner);
                reasonButton3.setTextColor(getContext().getResources().getColor(R.color.c808080));
                contentEdit.setVisibility(View.GONE);
                otherTextView.setVisibility(View.VISIBLE);
            }
        });
        reasonButton2 = findViewById(R.id.btn2);
        reasonButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason = reasonButton2.getText().toString();
                reasonButton2.setBackgroundResource(R.drawable.bg_keyword_selected);
                reasonButton2.setTextColor(getContext().getResources().getColor(R.color.app_white));
                reasonButton1.setBackgroundResource(R.drawable.bg_keyword_hot_corner);
                reasonButton1.setTextColor(getContext().getResources().getColor(R.color.c808080));
                reasonButton3.setBackgroundResource(R.drawable.bg_keyword_hot_corner);
                reasonButton3.setTextColor(getContext().getResources().getColor(R.color.c808080));
                contentEdit.setVisibility(View.GONE);
                otherTextView.setVisibility(View.VISIBLE);
            }
        });
        reasonButton3 = findViewById(R.id.btn3);
        reasonButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason = reasonButton3.getText().toString();
                reasonButton3.setBackgroundResource(R.drawable.bg_keyword_selected);
                reasonButton3.setTextColor(getContext().getResources().getColor(R.color.app_white));
                reasonButton2.setBackgroundResource(R.drawable.bg_keyword_hot_corner);
                reasonButton2.setTextColor(getContext().getResources().getColor(R.color.c808080));
                reasonButton1.setBackgroundResource(R.drawable.bg_keyword_hot_corner);
                reasonButton1.setTextColor(getContext().getResources().getColor(R.color.c808080));
                contentEdit.setVisibility(View.GONE);
                otherTextView.setVisibility(View.VISIBLE);
            }
        });
        // Looked up after the button listeners are set, but those listeners use it only when
        // clicked, and by then it is assigned.
        otherTextView = findViewById(R.id.tv_other);
        otherTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonButton1.setBackgroundResource(R.drawable.bg_keyword_hot_corner);
                reasonButton2.setBackgroundResource(R.drawable.bg_keyword_hot_corner);
                reasonButton3.setBackgroundResource(R.drawable.bg_keyword_hot_corner);
                contentEdit.setVisibility(View.VISIBLE);
                // Clearing reason makes onClick depend on the edit box text alone.
                reason = "";
                otherTextView.setVisibility(View.GONE);
            }
        });
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // Plays the open animation on the content view each time the dialog starts.
        contentView.startAnimation(openAnimation);
    }

    @Override
    public void show() {
        super.show();
        // The keyboard request is posted so it runs after the window is shown and the edit box is
        // attached.
        contentEdit.post(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.showKeyboard(getContext(), contentEdit);
            }
        });
    }

    public interface OnConfirmListener {

        void onClick(DialogJobHidden dialog, String reason);
    }
}
