/*
 * Wraps Activity start and finish calls so each one is followed by overridePendingTransition with
 * the pair chosen by animType, and also shows and hides the soft keyboard. Most public methods are
 * aliases that fill in ANIM_PUSH or finish=false and end in startActivity, startActivityForResult
 * or finishActivity. A null context, activity or intent makes every entry point return without
 * doing anything.
 */
package com.mitera.directhires.common.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mitera.directhires.R;

/**
 * 打开、关闭界面, 带切换动画; 以及软键盘的显示和收起.
 * 动画: 0 无, 1 从右侧推入 (默认), 2 淡入淡出, 3 从底部升起
 */
public class ActivityNavigator {

    /**
     * These are the animType codes. Any value outside 1 to 3, including ANIM_NONE, takes the
     * default branch, which turns the transition off.
     */
    private static final int ANIM_NONE = 0;
    private static final int ANIM_PUSH = 1;
    private static final int ANIM_FADE = 2;
    private static final int ANIM_UP = 3;

    public static void startActivity(Context context, Intent intent) {
        startActivity(context, intent, false, ANIM_PUSH);
    }

    public static void startActivity(Context context, Intent intent, int animType) {
        startActivity(context, intent, false, animType);
    }

    /**
     * 打开 intent 的界面; finish 为 true 时同时关掉当前界面
     */
    public static void startActivity(Context context, Intent intent, boolean finish, int animType) {
        if (context == null || intent == null) {
            return;
        }
        // Outside an Activity the platform needs FLAG_ACTIVITY_NEW_TASK to start a screen. This
        // path uses no animation and ignores finish.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        // Called straight after startActivity, which is when the transition override takes effect.
        overrideEnter(activity, animType);
        // The old screen finishes after the new one is started; for example, start(ctx, intent,
        // true, 2) fades into the new screen and closes the old one.
        if (finish) {
            activity.finish();
        }
    }

    public static void start(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void start(Context context, Intent intent, boolean finish, int animType) {
        startActivity(context, intent, finish, animType);
    }

    public static void navigateTo(Context context, Intent intent, boolean finish, int animType) {
        startActivity(context, intent, finish, animType);
    }

    /**
     * 离开当前界面 (返回上一级), 用 animType 的退场动画
     */
    public static void navigateTo(Activity activity, int animType) {
        // This overload starts nothing; for example, navigateTo(activity, 3) finishes the activity
        // with the ANIM_UP exit animation.
        finishActivity(activity, animType);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        startActivityForResult(activity, intent, requestCode, ANIM_PUSH);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int animType) {
        if (activity == null || intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
        overrideEnter(activity, animType);
    }

    public static void startForResult(Context context, Intent intent, int requestCode) {
        // A non-Activity context can't receive results, so it falls back to a plain start with
        // NEW_TASK and drops requestCode.
        if (context instanceof Activity) {
            startActivityForResult((Activity) context, intent, requestCode, ANIM_PUSH);
        } else {
            startActivity(context, intent);
        }
    }

    public static void startForResultWithAnim(Activity activity, Intent intent, int requestCode, int animType) {
        startActivityForResult(activity, intent, requestCode, animType);
    }

    public static void finishActivity(Activity activity) {
        finishActivity(activity, ANIM_PUSH);
    }

    public static void finishActivity(Activity activity, int animType) {
        if (activity == null) {
            return;
        }
        // The exit pair is applied right after finish, which is when the platform uses it for the
        // closing screen.
        activity.finish();
        overrideExit(activity, animType);
    }

    public static void finish(Activity activity) {
        finishActivity(activity);
    }

    public static void goBack(Activity activity) {
        finishActivity(activity);
    }

    /**
     * Maps animType to the incoming and outgoing animations of an opening screen; unknown codes
     * give (0, 0), which means no animation.
     */
    private static void overrideEnter(Activity activity, int animType) {
        switch (animType) {
            case ANIM_PUSH:
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case ANIM_FADE:
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case ANIM_UP:
                activity.overridePendingTransition(R.anim.activity_new_enter_up_glide, R.anim.activity_old_exit_up_glide);
                break;
            default:
                activity.overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Gives the pairs for a closing screen. ANIM_PUSH uses the mirrored slide resources, ANIM_FADE
     * reuses the same fades, and ANIM_UP animates only the leaving screen.
     */
    private static void overrideExit(Activity activity, int animType) {
        switch (animType) {
            case ANIM_PUSH:
                activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case ANIM_FADE:
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case ANIM_UP:
                activity.overridePendingTransition(0, R.anim.activity_new_exit_up_glide);
                break;
            default:
                activity.overridePendingTransition(0, 0);
                break;
        }
    }

    // ---------------------------------------------------------------- 软键盘

    public static void showKeyboard(Context context, final View view) {
        if (context == null || view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Focus comes first because the input method is shown for the focused view. SHOW_IMPLICIT
        // is only a request that the system may ignore.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides by the view's window token, so any view in the same window works.
            // HIDE_NOT_ALWAYS leaves a keyboard that the user forced open.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }
}
