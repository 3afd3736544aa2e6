/*
 * Guards against repeated taps by timing each one against a single shared last-accepted time,
 * issues strictly increasing client ids, and sizes a ListView to the full height of all its items.
 * The tap check keeps static state and runs under the class lock. On the main thread, an accepted
 * tap sets a flag that a posted Runnable clears later, so several handlers can check the same tap
 * and it still counts only once.
 */
package com.mitera.directhires.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.concurrent.atomic.AtomicLong;

public class ClickUtils {

    private static final long FAST_CLICK_INTERVAL = 800;
    private static final AtomicLong CLIENT_ID = new AtomicLong(0);
    /**
     * Time of the last tap that passed the check; it starts at 0, so the first call passes.
     */
    private static long lastClickTime;
    /** 主线程正在处理的这次点击已经通过了检查: 它再查一次仍算通过, 直到主线程处理下一条消息 */
    private static boolean tapAccepted;
    /**
     * Posted to the main looper when a tap passes. It runs after the message now being handled,
     * which closes the window in which repeat checks return false.
     */
    private static final Runnable END_TAP = new Runnable() {
        @Override
        public void run() {
            tapAccepted = false;
        }
    };

    /**
     * 两次点击相隔不到 800 毫秒算连点; 同一次点击只算一次
     */
    public static synchronized boolean isFastClick() {
        // A repeat check of the same tap returns false without updating lastClickTime, so the tap
        // is not counted as a fast click against itself.
        if (tapAccepted) {
            return false;
        }
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        // A negative interval, which happens when the clock moved back, is not treated as fast,
        // and the new time is stored. For example, with last 1000, a call at 1500 gives 500 and is
        // fast, while a call at 1800 gives 800 and is accepted.
        if (interval >= 0 && interval < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        // The flag is set only on the main thread, where the posted END_TAP runs after the current
        // message; calls from other threads get only the time check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tapAccepted = true;
            new Handler(Looper.getMainLooper()).post(END_TAP);
        }
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    /**
     * 客户端生成的消息 id: 毫秒时间, 同一毫秒内递增
     */
    public static long generateClientId() {
        while (true) {
            long last = CLIENT_ID.get();
            // Takes the clock, or last + 1 when the clock has not moved past the last id, so ids
            // keep rising within one millisecond or after the clock steps back. A failed
            // compareAndSet means another thread took an id first, so the loop tries again.
            long next = Math.max(System.currentTimeMillis(), last + 1);
            if (CLIENT_ID.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    /**
     * 嵌在 ScrollView 里的 ListView 按全部条目撑开高度
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Passing 0 for both measure specs means UNSPECIFIED, so each item reports its natural
            // height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            return;
        }
        // Dividers sit only between items: 3 items of 100 px with 2 px dividers give 300 + 2 * 2 =
        // 304, and with no items the max keeps the divider count at 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
