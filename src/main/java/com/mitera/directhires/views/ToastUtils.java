package com.mitera.directhires.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mitera.directhires.base.App;

/**
 * Short messages: a toast, or a banner TextView of the screen shown for a moment.
 */
public class ToastUtils {

    private static final long BANNER_FADE_MS = 300;
    private static final long BANNER_SHOW_MS = 2000;

    /**
     * Shows the text in the screen's top banner for a moment.
     */
    public static void showTopToast(TextView bannerView, String text) {
        showBanner(bannerView, text);
    }

    /**
     * Shows the text in the given banner view for a moment.
     */
    public static void showToast(TextView bannerView, String text) {
        showBanner(bannerView, text);
    }

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showNetFailToast() {
        // 网络连接失败，请检查网络 (network failed, check the connection)
        Toast.makeText(App.get(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc",
                Toast.LENGTH_SHORT).show();
    }

    private static void showBanner(final TextView bannerView, String text) {
        bannerView.setText(text);
        bannerView.setAlpha(0f);
        bannerView.setVisibility(View.VISIBLE);
        bannerView.animate().cancel();
        bannerView.animate().alpha(1f).setStartDelay(0).setDuration(BANNER_FADE_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                bannerView.animate().alpha(0f).setStartDelay(BANNER_SHOW_MS).setDuration(BANNER_FADE_MS)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                bannerView.setVisibility(View.GONE);
                            }
                        });
            }
        });
    }
}
