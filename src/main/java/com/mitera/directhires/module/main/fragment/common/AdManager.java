/*
 * Runs the ad carousel for an AdViewPage. setup copies the ads into a private list and gives the
 * pager a PagerAdapter that builds one SimpleDraweeView per ad; tapping a page opens that ad's url
 * through UrlOpener. start and stop control a main-thread Handler. While running, the handler
 * moves to the next page every INTERVAL milliseconds and schedules itself again, wrapping from the
 * last page to the first. Call setup before start, because the runnable does nothing while
 * viewPager is null.
 */
package com.mitera.directhires.module.main.fragment.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.module.main.fragment.common.weight.AdViewPage;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

import net.api.BossMyResponse;

/**
 * "我的" 页的广告栏: 把广告图放进 AdViewPage, 点一张打开它的地址; start 后每 3 秒翻到下一张
 */
public class AdManager {

    private static final long INTERVAL = 3000L;

    /**
     * Bound to the main looper, so each page change runs on the UI thread whichever thread calls
     * start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BossMyResponse.AdItem> items = new ArrayList<>();
    private AdViewPage viewPager;
    /**
     * Set by start and cleared by stop; when false, the runnable returns without scheduling itself
     * again.
     */
    private boolean running;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one ad there is nothing to rotate, so the loop ends here, and only a
            // later start schedules it again.
            if (!running || viewPager == null || items.size() <= 1) {
                return;
            }
            // Wraps with modulo: with 3 ads, page 2 moves to (2 + 1) % 3 = 0, and the true
            // argument animates the move.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public void setup(AdViewPage pager, List<BossMyResponse.AdItem> ads, final Activity activity) {
        this.viewPager = pager;
        // The adapter below reads this same list, so its page count follows whatever the list
        // holds.
        items.clear();
        if (ads != null) {
            items.addAll(ads);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new view added to the container and returned as its own key,
                // which is why isViewFromObject compares identity and destroyItem just removes it.
                final BossMyResponse.AdItem item = items.get(position);
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.setImageURI(ImageUrlHelper.toUri(item.img));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap is ignored when there is no activity or the activity is finishing.
                        if (activity != null && !activity.isFinishing()) {
                            UrlOpener.open(activity, item.url);
                        }
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void start() {
        // Removing any pending run first keeps repeated start calls, such as one from AdViewPage
        // on every finger lift, from stacking several loops.
        handler.removeCallbacks(nextPage);
        running = true;
        handler.postDelayed(nextPage, INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(nextPage);
    }
}
