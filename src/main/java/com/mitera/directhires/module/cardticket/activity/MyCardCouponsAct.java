package com.mitera.directhires.module.cardticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.common.adapter.BaseFragmentPageAdapter;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.utils.task.NetworkChecker;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.List;

import net.api.CouponListRequest2;
import net.api.CouponListResponse2;
import net.callback.ApiCallback;

/**
 * Shows the user's coupon cards in three tabs backed by a ViewPager, with the labels tv_unused,
 * tv_active and tv_xse at indices 0, 1 and 2. onCreate binds the views, reads the orderPackId and
 * status extras, starts an animated loading image and calls loadData. loadData requests the coupon
 * list once, and on success builds three MyCardCouponsFragment pages with statuses 0 to 2, wires
 * the pager, reveals the tabs and jumps to the server's jumpStatus. Each page selection, tab click
 * or resume asks the visible fragment to fetch its own list through onLoadMore. fragments stays
 * null until that first success.
 */
public class MyCardCouponsAct extends BaseActivity {
    public static final String TAG2 = "MyCardCouponsAct";
    /**
     * Null until loadData succeeds, which is why onResume checks it; each list index equals both
     * the pager position and the fragment's status argument.
     */
    List<BaseFragment> fragments;
    @BindView
    ViewPager mViewPager;
    @BindView
    TextView mTvUnused;
    @BindView
    View mLineUnused;
    @BindView
    TextView mTvActive;
    @BindView
    View mLineActive;
    @BindView
    TextView mTvXse;
    @BindView
    View mLineXse;
    @BindView
    SimpleDraweeView mIvLoadingView;
    /**
     * -1 when the extra is absent; a positive value forces the request in loadData to status 0.
     */
    private long orderPackId;
    private int status;
    /**
     * Filled in onCreate after binding, in tab order unused, active, xse; selectTab relies on both
     * arrays holding non-null views at matching indices.
     */
    View[] lineViews = new View[3];
    TextView[] tabViews = new TextView[3];

    /**
     * `from` is passed on to every fragment, and each fragment compares it with
     * CardCouponsShopAct.TAG to decide whether its buy button finishes this screen or opens the
     * shop.
     */
    public static void startWithOrder(Activity activity, long orderPackId, String from) {
        Intent intent = new Intent();
        intent.setClass(activity, MyCardCouponsAct.class);
        intent.putExtra("orderPackId", orderPackId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void startFrom(Activity activity, String from) {
        Intent intent = new Intent();
        intent.setClass(activity, MyCardCouponsAct.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * Accepts any Context; a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start
     * an activity outside an existing task.
     */
    public static void startWithStatus(Context context, int status) {
        Intent intent = new Intent();
        intent.setClass(context, MyCardCouponsAct.class);
        intent.putExtra("status", status);

        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * Shows or hides the tab strip and gives the loading image the opposite state, so VISIBLE tabs
     * mean a GONE loader. It returns early when the views were never bound, using mTvUnused as the
     * check.
     */
    private void setTabsVisibility(int visibility) {
        if (mTvUnused == null) {
            return;
        }
        mTvUnused.setVisibility(visibility);
        mLineUnused.setVisibility(visibility);
        mTvActive.setVisibility(visibility);
        mLineActive.setVisibility(visibility);
        mTvXse.setVisibility(visibility);
        mLineXse.setVisibility(visibility);
        mIvLoadingView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Highlights one tab. For example, index 1 shows line_active and draws its label fully opaque,
     * while the other two labels drop to 0.8 alpha with their underlines INVISIBLE, which keeps
     * their layout space. An index outside 0..2 leaves every tab dimmed.
     */
    private void selectTab(int index) {
        for (int i = 0; i < lineViews.length; i++) {
            View view = lineViews[i];
            TextView tv = tabViews[i];
            if (index == i) {
                view.setVisibility(View.VISIBLE);
                tv.setAlpha(1.0f);
            } else {
                view.setVisibility(View.INVISIBLE);
                tv.setAlpha(0.8f);
            }
        }
    }

    /**
     * This request only decides which tab to open, using jumpStatus; the result list is not shown
     * here, because each fragment makes its own request for its list.
     */
    private void loadData() {
        CouponListRequest2 request = new CouponListRequest2(new ApiCallback<CouponListResponse2>() {
            @Override
            public void handleInChildThread(ApiData<CouponListResponse2> response) {
            }

            @Override
            public void onStart() {
                super.onStart();
                // The network check only warns; the request is still executed.
                if (!NetworkChecker.isConnected()) {
                    T.ss("网络无法连接，请检查网络");
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailed(ErrorReason errReason) {
                T.ss(errReason.getErrReason());
                // Hiding the tabs switches the loader on, so the loader is then hidden explicitly,
                // leaving only the toast.
                setTabsVisibility(View.GONE);
                if (mIvLoadingView != null) {
                    mIvLoadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(ApiData<CouponListResponse2> response) {
                // A null body returns before setTabsVisibility, so the loader keeps showing and
                // the tabs stay hidden.
                if (response == null || response.resp == null) {
                    return;
                }
                String from = getIntent().getStringExtra("from");
                // The pages are rebuilt on every success, and the status argument of each page
                // equals its index.
                fragments = new ArrayList<>();
                fragments.add(MyCardCouponsFragment.newInstance(0, orderPackId, from));
                fragments.add(MyCardCouponsFragment.newInstance(1, orderPackId, from));
                fragments.add(MyCardCouponsFragment.newInstance(2, orderPackId, from));
                BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setAdapter(adapter);
                // Keeping all three pages alive means switching tabs does not destroy fragments;
                // each page reloads through onLoadMore when it is selected.
                mViewPager.setOffscreenPageLimit(fragments.size());
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Fires both for swipes and for setCurrentItem calls from tab clicks, so
                        // both paths update the highlight and reload the shown list.
                        selectTab(position);
                        BaseFragment fragment = fragments.get(position);
                        if (fragment instanceof MyCardCouponsFragment) {
                            ((MyCardCouponsFragment) fragment).onLoadMore();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // An out-of-range jumpStatus falls back to the first tab
                int jumpStatus = response.resp.jumpStatus;
                setTabsVisibility(View.VISIBLE);
                // For example, jumpStatus 2 opens the third tab, while jumpStatus 3 falls back to
                // the first.
                mViewPager.setCurrentItem(jumpStatus < fragments.size() ? jumpStatus : 0);
                // Selecting the page that is already current does not report a page change, so
                // page 0 would never load through the listener; it is loaded here explicitly
                // instead.
                if (mViewPager.getCurrentItem() == 0) {
                    BaseFragment fragment = fragments.get(0);
                    if (fragment instanceof MyCardCouponsFragment) {
                        ((MyCardCouponsFragment) fragment).onLoadMore();
                    }
                }
                // Uses the same clamping as the pager so that the highlight matches the shown
                // page.
                selectTab(jumpStatus < fragments.size() ? jumpStatus : 0);
            }
        });
        // For example, startWithOrder with 42 sends status 0, startWithStatus(context, 2) leaves
        // orderPackId at -1 and sends 2, and startFrom sends -1.
        if (orderPackId > 0) {
            request.status = 0;
        } else {
            request.status = status;
        }
        HttpExecutor.execute((AbsApiRequest) request);
    }

    @OnClick
    public void onClick(View view) {
        // Tab ids map to pager positions 0 to 2; the highlight and the reload come from the page
        // change listener, not from this method.
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.tv_unused:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_active:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_xse:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false, true, 0);
        StatusBarUtils.initStatusBar(this);
        setContentView(R.layout.activity_my_card_coupons);
        ButterKnife.bind(this);
        orderPackId = getIntent().getLongExtra("orderPackId", -1);
        status = getIntent().getIntExtra("status", -1);
        // Must come after ButterKnife.bind, or the arrays would hold nulls.
        lineViews[0] = mLineUnused;
        lineViews[1] = mLineActive;
        lineViews[2] = mLineXse;
        tabViews[0] = mTvUnused;
        tabViews[1] = mTvActive;
        tabViews[2] = mTvXse;

        AnalyticsUtils.onEvent("my_direct_card");
        // Loads an animated drawable from the app's resources into the loader; passing the old
        // controller lets Fresco reuse it.
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(AvatarUrlHelper.parseUri("res:///2130837774"))
                        .build();
        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setAutoPlayAnimations(true)
                        .setOldController(mIvLoadingView.getController())
                        .build();
        mIvLoadingView.setController(controller);
        // The tabs start hidden and the loader shown, until the success callback reveals the tabs.
        loadData();
        setTabsVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first success fragments is null, so nothing reloads; after it, every return
        // to this screen refreshes the visible tab.
        if (mViewPager != null && fragments != null && mViewPager.getCurrentItem() < fragments.size()) {
            BaseFragment fragment = fragments.get(mViewPager.getCurrentItem());
            if (fragment instanceof MyCardCouponsFragment) {
                ((MyCardCouponsFragment) fragment).onLoadMore();
            }
        }

    }

}
