/*
 * Builds a bottom-anchored, full-width dialog in its constructor: a header with cancel, title and
 * confirm texts above an empty row. Each subclass then calls addWheel from its own constructor and
 * fills the wheels. Both header buttons dismiss the dialog first and then call a hook: onConfirm
 * must be implemented, and onCancel does nothing by default. The static helpers convert a
 * LevelBean list into wheel texts and look up the position that matches a code.
 */
package com.mitera.directhires.views.level;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.picker.widget.WheelListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame the level pickers share: a dialog across the bottom of the screen with cancel, title and confirm
 * above a row of wheels.
 */
abstract class WheelPickerDialog {

    // 取消 (cancel), 确定 (confirm)
    private static final String CANCEL = "\u53d6\u6d88";
    private static final String CONFIRM = "\u786e\u5b9a";

    /**
     * Subclasses use this context to create their wheels and test whether it implements their
     * listener interfaces.
     */
    protected final Context context;
    private final Dialog dialog;
    /**
     * Empty until subclasses add wheels through addWheel.
     */
    private final LinearLayout wheelRow;

    WheelPickerDialog(Context context, String title, boolean cancelable) {
        this.context = context;
        dialog = new Dialog(context);
        // A window feature must be requested before setContentView, so this runs first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This flag controls only a touch outside the dialog. Closing the dialog that way, or with
        // the back key, does not call onCancel, which only the cancel text triggers.
        dialog.setCanceledOnTouchOutside(cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = headerText(CANCEL, Color.parseColor("#999999"));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the hook runs, so it closes even when a subclass hook
                // returns early.
                dialog.dismiss();
                onCancel();
            }
        });
        TextView titleView = headerText(title, Color.parseColor("#333333"));
        TextView confirmView = headerText(CONFIRM, Color.parseColor("#ff5151"));
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirm();
            }
        });
        header.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        // Weight 1 with width 0 gives the title all the width between the two wrap-content
        // buttons.
        header.addView(titleView, new LinearLayout.LayoutParams(0, dp(48), 1f));
        header.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(header);

        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        // Width MATCH_PARENT plus bottom gravity turns the dialog into a full-width sheet at the
        // foot of the screen.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Adds a wheel (the row's wheels share its width).
     */
    protected WheelListView addWheel() {
        WheelListView wheel = new WheelListView(context);
        // Width 0 with weight 1 makes the wheels split the row equally: one wheel fills it, two
        // take half each.
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Called after dismiss, only from the confirm text.
     */
    protected abstract void onConfirm();

    /**
     * Called after dismiss, only from the cancel text.
     */
    protected void onCancel() {
    }

    /**
     * The position in the list of the level whose code is the given code, or fallback.
     */
    protected static int indexOfCode(List<LevelBean> levels, String code, int fallback) {
        // Returns the first match. Example: for codes X, Y, Y, the code Y gives 1, and the code Z
        // gives fallback. A null list or a null code also gives fallback.
        if (levels != null && code != null) {
            for (int i = 0; i < levels.size(); i++) {
                if (code.equals(levels.get(i).code)) {
                    return i;
                }
            }
        }
        return fallback;
    }

    protected static List<String> namesOf(List<LevelBean> levels) {
        // Always a new list, empty when levels is null, with the names in list order so wheel
        // positions match list positions.
        List<String> names = new ArrayList<>();
        if (levels != null) {
            for (LevelBean level : levels) {
                names.add(level.name);
            }
        }
        return names;
    }

    private TextView headerText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    /**
     * Truncates toward zero: 48dp at density 1.5 gives 72px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
