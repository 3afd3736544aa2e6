/*
 * Shows a modal list of OtherTag entries with an optional cancel button, and animates its entry
 * and exit. The tags and hideCancelButton are read once in onCreate, which builds an
 * OtherTagAdapter over the tags, routes row taps to the item callback and shows or hides the
 * cancel button. The callbacks and the name and code fields are read at click time instead, so
 * they may change after creation. The cancel button without a callback, dismissAnimated and cancel
 * all reach startDismiss, which records the cancel flag and plays the exit animation. That
 * animation's listener hides the content and then performs the base cancel or dismiss.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog showing a list of tags to pick from, with an optional cancel button.
 */
public class OtherListAlertDialog extends Dialog implements View.OnClickListener {

    public interface ItemCallback {
        void onClick(OtherListAlertDialog dialog, OtherTag tag);
    }

    /**
     * Receives the dialog and a tag built from the dialog's name and code fields, not one taken
     * from a list row.
     */
    public interface CancelCallback {
        void onClick(OtherListAlertDialog dialog, OtherTag tag);
    }

    private int type;

    private View contentView;
    private ListView contentList;

    public TextView cancelButton;
    private TextView titleView;

    private AnimationSet modalInAnimation;
    private AnimationSet modalOutAnimation;
    private Animation overlayAnimation;
    private Animation errorFrameAnimation;
    private AnimationSet errorXAnimation;
    private AnimationSet successMaskAnimation;
    private Animation successBowAnimation;

    private ItemCallback itemCallback;
    private CancelCallback cancelCallback;

    /**
     * Set by startDismiss and read when the exit animation ends, to choose between the base cancel
     * and dismiss.
     */
    private boolean cancelled;

    public OtherListAlertDialog(Context context) {
        this(context, 0);
    }

    public OtherListAlertDialog(Context context, int alertType) {
        super(context, R.style.alert_dialog);
        // Back presses may close the dialog but outside touches may not; a back press reaches the
        // overridden cancel and so animates out.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        type = alertType;
        errorFrameAnimation = OptAnimationLoader.loadAnimation(getContext(), R.anim.error_frame_in);
        errorXAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);
        // On API 10 and below, drop the first alpha animation of the error mark
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            // idx stops at the first AlphaAnimation, or equals the list size when there is none,
            // in which case nothing is removed.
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
                // Hiding the content keeps it from being drawn unanimated between the end of the
                // animation and the window closing.
                contentView.setVisibility(View.GONE);
                // The close is posted to run after this callback returns, and uses the super
                // methods because the overridden cancel would restart the exit animation.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            OtherListAlertDialog.super.cancel();
                        } else {
                            OtherListAlertDialog.super.dismiss();
                        }

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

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
     * Only the content exit animation runs here; the window alpha is left unchanged. contentView
     * comes from onCreate, so this needs a created dialog.
     */
    private void startDismiss(boolean cancel) {
        cancelled = cancel;
        contentView.startAnimation(modalOutAnimation);
    }

    /**
     * Returns this so setters can be chained; the callback is read on each cancel click, so it may
     * be set or replaced after creation.
     */
    public OtherListAlertDialog setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    public OtherListAlertDialog setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
        return this;
    }

    public void dismissAnimated() {
        startDismiss(false);
    }

    private OtherTagAdapter adapter;
    private ArrayList<OtherTag> tags;

    /**
     * The list is handed to the adapter in onCreate, so it must be set before the dialog is first
     * created; reassigning the field later does not change the list the adapter was given.
     */
    public void setTags(ArrayList<OtherTag> tags) {
        this.tags = tags;
    }

    @Override
    public void cancel() {
        // Replaces the immediate cancel with the animated exit; the base cancel runs only from the
        // exit listener.
        startDismiss(true);
    }

    /**
     * Copied into a new OtherTag on each cancel click, so the cancel callback sees the values
     * current at that moment.
     */
    public String name;
    public String code;
    /**
     * Read once in onCreate, so it must be set before the dialog is first created.
     */
    public boolean hideCancelButton;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            if (cancelCallback != null) {
                // The text field stays null in this tag; only name and code are filled.
                OtherTag tag = new OtherTag();
                tag.name = name;
                tag.code = code;
                cancelCallback.onClick(this, tag);
            } else {
                dismissAnimated();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_other_list_dialog);
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        titleView = (TextView) findViewById(R.id.title_text);
        contentList = (ListView) findViewById(R.id.content_list);
        // The adapter is built over the tags field as it stands at creation.
        adapter = new OtherTagAdapter(getContext(), tags);
        contentList.setAdapter(adapter);
        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // itemCallback is called without a null check, so setItemCallback must come before
                // any row tap; this does not close the dialog and leaves that to the callback.
                itemCallback.onClick(OtherListAlertDialog.this, adapter.getTagAt(position));
            }
        });

        cancelButton = (TextView) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        
        if (hideCancelButton) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        applyType(type, true);
    }

    @Override
    protected void onStart() {
        // contentView is available here because onCreate runs before onStart.
        contentView.startAnimation(modalInAnimation);
    }
}
