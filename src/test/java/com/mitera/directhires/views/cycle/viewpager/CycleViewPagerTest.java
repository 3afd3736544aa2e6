package com.mitera.directhires.views.cycle.viewpager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.mitera.directhires.views.cycle.f2viewpager.viewpager.F2CycleViewPager;
import com.mitera.directhires.views.cycle.f2viewpager.viewpager.OnPageItemListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CycleViewPagerTest {

    /** As the contacts tab's banner: pages turn by themselves and a tap names the page's item. */
    @Test
    public void bannerTurnsItsPagesAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        F2CycleViewPager banner = new F2CycleViewPager(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(480, 200));
        final StringBuilder tapped = new StringBuilder();
        banner.setOnCycleClickListener(new OnPageItemListener() {
            @Override
            public void onItemScrolled(Object bean, int page, int totalPage) {
                tapped.append(bean).append('@').append(page).append('/').append(totalPage);
            }
        });
        banner.setData(pages("活动", "会员", "礼包"));
        banner.setAutoJump(true);
        banner.setAutoJumpTime(3000);
        banner.startCycle();
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());

        banner.stopCycle();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        current(pager).performClick();
        assertEquals("会员@1/3", tapped.toString());
    }

    /** The page view of the pager's current item (ViewPager keeps its item's position in the view's LayoutParams). */
    private static View current(ViewPager pager) {
        try {
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (position.getInt(child.getLayoutParams()) == pager.getCurrentItem()) {
                    return child;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no page shown");
    }

    private static List<CycleBean> pages(String... tags) {
        List<CycleBean> beans = new ArrayList<CycleBean>();
        for (String tag : tags) {
            CycleBean bean = new CycleBean();
            bean.tag = tag;
            bean.photoUrl = "res:///0";
            beans.add(bean);
        }
        return beans;
    }
}
