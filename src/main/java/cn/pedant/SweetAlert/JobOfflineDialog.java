/*
 * Shows a modal dialog whose title names a job position, with confirm and cancel buttons, and
 * animates both its entry and its exit. The constructor loads the animations and wires the exit
 * animation's listener. onCreate inflates the layout, finds the views and sets the title, and
 * onStart plays the entry animation on the content frame. The button handlers without a callback,
 * dismissAnimated and cancel all go through startDismiss, which records whether this is a cancel
 * and starts the exit animation. When that animation ends, its listener hides the content and only
 * then performs the base Dialog cancel or dismiss.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

/**
 * Dialog telling that a job position went offline, with a confirm and a cancel button.
 */
public class JobOfflineDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the dialog and a key string; the click handler here passes an empty key for both
     * buttons.
     */
    public interface ClickCallback {
        void onClick(JobOfflineDialog dialog, String key);
    }

    private int type;

    private View contentView;

    private Button cancelButton;
    private Button confirmButton;
    private TextView titleView;

    private AnimationSet modalInAnimation;
    private AnimationSet modalOutAnimation;
    private Animation overlayAnimation;
    private Animation errorFrameAnimation;
    private AnimationSet errorXAnimation;
    private AnimationSet successMaskAnimation;
    private Animation successBowAnimation;

    private ClickCallback cancelCallback;
    private ClickCallback confirmCallback;

    /**
     * Set by startDismiss and read when the exit animation ends, to choose between cancel and
     * dismiss on the base Dialog.
     */
    private boolean cancelled;

    public JobOfflineDialog(Context context) {
        this(context, 0);
    }

    public JobOfflineDialog(Context context, int alertType) {
        super(context, R.style.alert_dialog);
        // Back presses may close the dialog but touches outside it may not; being cancelable, a
        // back press reaches the overridden cancel and so animates out.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        type = alertType;
        errorFrameAnimation = OptAnimationLoader.loadAnimation(getContext(), R.anim.error_frame_in);
        errorXAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);
        // On API 10 and below, drop the first alpha animation of the error mark
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            // The loop stops at the first AlphaAnimation; if there is none, idx ends equal to the
            // list size and nothing is removed.
            List<Animation> childAnims = errorXAnimation.getAnimations();
            int idx = 0;
            for (; idx < childAnims.size(); idx++) {
                if (childAnims.get(idx) instanceof AlphaAnimation) {
                    break;
                }
            }
            if (idx < childAnims.size()) {
                childAnims.remove(idx);
            }
        }

        successBowAnimation = OptAnimationLoader.loadAnimation(getContext(), R.anim.success_bow_roate);
        successMaskAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.success_mask_layout);
        modalInAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        modalOutAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        modalOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the content keeps it from being drawn in its unanimated state after the
                // exit animation ends and before the window closes.
                contentView.setVisibility(View.GONE);
                // The real close is posted to run after this callback returns, and it calls the
                // super methods because the overridden cancel would start the exit animation
                // again.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            JobOfflineDialog.super.cancel();
                        } else {
                            JobOfflineDialog.super.dismiss();
                        }

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fades the whole window: alpha is 1 minus progress, so an interpolated time of 0.5 gives
        // alpha 0.5 and the end of the 120 ms leaves the window transparent.
        overlayAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(lp);
            }
        };
        overlayAnimation.setDuration(120);
    }

    private void applyType(int alertType, boolean fromCreate) {
        type = alertType;
        View wrapper = contentView;

    }

    /**
     * The flag is stored before the animations start because the exit listener reads it only when
     * the content animation ends. The overlay fade runs from the confirm button but changes window
     * attributes, so it fades the whole dialog. Both views are found in onCreate, so this needs a
     * created dialog.
     */
    private void startDismiss(boolean cancel) {
        cancelled = cancel;
        confirmButton.startAnimation(overlayAnimation);
        contentView.startAnimation(modalOutAnimation);
    }

    public void dismissAnimated() {
        startDismiss(false);
    }

    /**
     * Replaces the immediate cancel with the animated exit; the base cancel runs only from the
     * exit listener.
     */
    @Override
    public void cancel() {
        startDismiss(true);
    }

    /**
     * Must be set before the dialog is first created, since onCreate reads it once for the title;
     * a null value appears as the text null.
     */
    public String positionName;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            if (cancelCallback != null) {
                cancelCallback.onClick(this, "");
            } else {
                dismissAnimated();
            }
        } else if (v.getId() == R.id.confirm_button) {
            if (confirmCallback != null) {
                confirmCallback.onClick(this, "");
            } else {
                dismissAnimated();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_joboffline_dialog);
        // The content frame, not the inflated layout root, is what the entry and exit animations
        // move.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        titleView = (TextView) findViewById(R.id.title_text);

        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        applyType(type, true);
        // The title inserts positionName into a fixed message.
        titleView.setText("您的 " + positionName + " 职位已下线是否立即去管理职位");
    }

    @Override
    protected void onStart() {
        // contentView is available here because onCreate runs before onStart.
        contentView.startAnimation(modalInAnimation);
    }
}
